/*
 * Applies each non-null history list from an observed value to RecentFragment. The empty-state
 * stub shows only when the list is empty, and the adapter's items are replaced with the list and
 * redrawn.
 */
package app.album;

import android.view.View;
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
    public void onChanged(Object value) {
        ArrayList history = (ArrayList) value;
        // A null value is ignored, leaving both the stub and the adapter unchanged.
        if (history != null) {
            ViewStub viewStub = this.recentFragment.getMViewBinding().vbEmpty;
            Intrinsics.checkNotNullExpressionValue(viewStub, "mViewBinding.vbEmpty");
            viewStub.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
            EditHistoryAdapter adapter = RecentFragment.getAdapter(this.recentFragment);
            if (adapter == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(history, "data");
            // The adapter takes this list object itself, not a copy.
            adapter.items = history;
            adapter.notifyDataSetChanged();
        }
    }
}
