package app.album;

import android.view.ViewStub;

import androidx.lifecycle.Observer;

import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import kotlin.jvm.internal.Intrinsics;
import photo.enhance.adapter.EditHistoryAdapter;

import java.util.ArrayList;

public final class RecentListObserver<T> implements Observer {
    public final RecentFragment recentFragment;

    public RecentListObserver(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // A null list leaves the view untouched.
        if (arrayList != null) {
            ViewStub viewStub = this.recentFragment.getMViewBinding().vbEmpty;
            Intrinsics.checkNotNullExpressionValue(viewStub, "mViewBinding.vbEmpty");
            // The empty-state stub is visible (0) only for an empty list and gone (8) otherwise.
            viewStub.setVisibility(arrayList.isEmpty() ? 0 : 8);
            EditHistoryAdapter adapter = RecentFragment.getAdapter(this.recentFragment);
            // A missing adapter throws a NullPointerException.
            if (adapter == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(arrayList, "data");
            adapter.items = arrayList;
            adapter.notifyDataSetChanged();
        }
    }
}
