package app.album;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;

/**
 * Span size 3 for the header row matches the three columns that GridSpacingDecoration lays out.
 * Every other item takes one span.
 */
public final class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumFragment fragment;

    public AlbumSpanSizeLookup(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // view type 0 is the album list row, which spans the whole grid
        if (this.fragment.adapter.getItemViewType(position) == 0) {
            return 3;
        }
        return 1;
    }
}
