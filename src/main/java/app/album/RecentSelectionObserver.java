/*
 * Mirrors the recent screen's selection flag in its UI. The title bar's right button and the
 * delete button are visible only while the flag is true, and the adapter's selectionMode copies
 * it. Turning the flag off unchecks every item; the list is then fully redrawn, and hasSelect is
 * set to FALSE when leaving.
 */
package app.album;

import android.view.View;

import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import java.util.ArrayList;

import photo.enhance.adapter.EditHistoryAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSelectionObserver<T> implements Observer {
    public final RecentFragment fragment;

    public RecentSelectionObserver(RecentFragment recentFragment) {
        this.fragment = recentFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean selecting = (Boolean) value;
        RecentFragment recentFragment = this.fragment;
        View rightButton = recentFragment.getMViewBinding().titleBar.rightBtn;
        Intrinsics.checkNotNullExpressionValue(rightButton, "mViewBinding.titleBar.rightBtn");
        // A null value fails this check and throws before any view changes.
        Intrinsics.checkNotNullExpressionValue(selecting, "it");
        Intrinsics.checkNotNullParameter(rightButton, "$this$setVisible");
        rightButton.setVisibility(selecting.booleanValue() ? View.VISIBLE : View.GONE);
        View deleteButton = this.fragment.getMViewBinding().btnDelete;
        Intrinsics.checkNotNullExpressionValue(deleteButton, "mViewBinding.btnDelete");
        Intrinsics.checkNotNullParameter(deleteButton, "$this$setVisible");
        deleteButton.setVisibility(selecting.booleanValue() ? View.VISIBLE : View.GONE);
        EditHistoryAdapter adapter = RecentFragment.getAdapter(this.fragment);
        boolean selectionMode = selecting.booleanValue();
        // selectionMode is set before notifyDataSetChanged, so the rebind sees the new mode.
        adapter.selectionMode = selectionMode;
        if (!selectionMode) {
            // leaving selection mode unchecks every checked item
            Iterable<EditHistory> iterable = adapter.items;
            ArrayList<EditHistory> checkedItems = new ArrayList<>();
            for (EditHistory editHistory : iterable) {
                if (editHistory.getChecked()) {
                    checkedItems.add(editHistory);
                }
            }
            // Checks are cleared only after the filter pass; e.g. checks [true, false, true] all
            // end false.
            for (EditHistory checkedItem : checkedItems) {
                checkedItem.setChecked(false);
            }
        }
        // A full refresh, so every row redraws with the new mode and cleared checks.
        adapter.notifyDataSetChanged();
        // Leaving selection mode also resets hasSelect to false, since nothing is checked any more.
        if (!selecting.booleanValue()) {
            RecentFragment.getViewModel(this.fragment).hasSelect.setValue(Boolean.FALSE);
        }
    }
}
