package app.album;

import android.view.View;

import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import java.util.ArrayList;

import photo.enhance.adapter.EditHistoryAdapter;
import b0.o.u;
import g0.p.c.h;

/**
 * Reacts to selection-mode changes on the recent list. true shows the right title button and the
 * delete button (VISIBLE = 0); false hides them (GONE = 8).
 */
public final class RecentSelectionObserver<T> implements u {
    public final RecentFragment fragment;

    public RecentSelectionObserver(RecentFragment recentFragment) {
        this.fragment = recentFragment;
    }

    @Override
    public void a(Object obj) {
        Boolean bool = (Boolean) obj;
        RecentFragment recentFragment = this.fragment;
        g0.r.e[] properties = RecentFragment.propertyDelegates;
        View view = recentFragment.getViewBinding().titleBar.rightBtn;
        h.d(view, "mViewBinding.titleBar.rightBtn");
        h.d(bool, "it");
        h.e(view, "$this$setVisible");
        view.setVisibility(bool.booleanValue() ? 0 : 8);
        View view2 = this.fragment.getViewBinding().btnDelete;
        h.d(view2, "mViewBinding.btnDelete");
        h.e(view2, "$this$setVisible");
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
        adapter.a_4.b();
        // Leaving selection mode also resets allSelected to false. This keeps a later re-entry
        // from starting with select-all on.
        if (!bool.booleanValue()) {
            RecentFragment.getViewModel(this.fragment).allSelected.i(Boolean.FALSE);
        }
    }
}
