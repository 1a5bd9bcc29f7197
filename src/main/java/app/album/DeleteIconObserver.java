/*
 * Keeps the enabled state of RecentFragment's delete icon in step with an observed Boolean,
 * enabling the icon on true and disabling it on false.
 */
package app.album;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteIconObserver<T> implements Observer {
    public final RecentFragment recentFragment;

    public DeleteIconObserver(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // The cast assumes Boolean values, and a null value fails the not-null check below.
        Boolean enabled = (Boolean) value;
        ImageView imageView = this.recentFragment.getMViewBinding().iconDelete;
        Intrinsics.checkNotNullExpressionValue(imageView, "mViewBinding.iconDelete");
        Intrinsics.checkNotNullExpressionValue(enabled, "it");
        imageView.setEnabled(enabled.booleanValue());
    }
}
