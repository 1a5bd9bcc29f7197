package app.album;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

public final class RecentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecentFragment recentFragment;

    // The footer row takes the full width; items 3 and 6 of every group of 7 are double-width.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        if (RecentFragment.getAdapter(this.recentFragment).getItemViewType(position) == 0) {
            return 3;
        }
        // The slot counts from the absolute position, headers included. Positions 10 and 13 give
        // slots 3 and 6, so two spans each, while position 11 gets one.
        int slot = position % 7;
        if (slot != 3 && slot != 6) {
            return 1;
        }
        return 2;
    }

    public RecentSpanSizeLookup(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }
}
