package app.album;

import android.view.View;

import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import java.util.ArrayList;

import photo.enhance.adapter.EditHistoryAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to selection-mode changes on the recent list. true shows the right title button and the
 * delete button (VISIBLE = 0); false hides them (GONE = 8).
 */
public final class RecentSelectionObserver<T> implements Observer {
    public final RecentFragment fragment;

    public RecentSelectionObserver(RecentFragment recentFragment) {
        this.fragment = recentFragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        RecentFragment recentFragment = this.fragment;
        kotlin.reflect.KProperty[] properties = RecentFragment.delegatedProperties;
        View view = recentFragment.getMViewBinding().titleBar.rightBtn;
        Intrinsics.checkNotNullExpressionValue(view, "mViewBinding.titleBar.rightBtn");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        Intrinsics.checkNotNullParameter(view, "$this$setVisible");
        view.setVisibility(bool.booleanValue() ? 0 : 8);
        View view2 = this.fragment.getMViewBinding().btnDelete;
        Intrinsics.checkNotNullExpressionValue(view2, "mViewBinding.btnDelete");
        Intrinsics.checkNotNullParameter(view2, "$this$setVisible");
        view2.setVisibility(bool.booleanValue() ? 0 : 8);
        EditHistoryAdapter adapter = RecentFragment.getAdapter(this.fragment);
        boolean booleanValue = bool.booleanValue();
        adapter.selectionMode = booleanValue;
        // Checked items are collected into a separate list first, so the adapter's list is not
        // touched while it is being iterated.
        if (!booleanValue) {
            // leaving selection mode unchecks every checked item
            Iterable<EditHistory> iterable = adapter.items;
            ArrayList<EditHistory> arrayList = new ArrayList<>();
            for (EditHistory editHistory : iterable) {
                if (editHistory.getChecked()) {
                    arrayList.add(editHistory);
                }
            }
            for (EditHistory editHistory2 : arrayList) {
                editHistory2.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Leaving selection mode also resets hasSelect to false, since nothing is checked any more.
        if (!bool.booleanValue()) {
            RecentFragment.getViewModel(this.fragment).hasSelect.setValue(Boolean.FALSE);
        }
    }
}
