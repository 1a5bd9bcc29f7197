/*
 * Observer for the album screen's image list. Each new list goes to the fragment's adapter first,
 * and then the ViewStub from the binding is handled. An empty list inflates the stub while
 * isPending is false and makes it VISIBLE once isPending is true; a non-empty list sets it GONE.
 */
package app.album;

import android.view.View;
import android.view.ViewStub;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumListObserver<T> implements Observer {
    public final AlbumFragment fragment;

    public AlbumListObserver(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onChanged(Object value) {
        int visibility;
        ViewStub viewStub;
        ArrayList images = (ArrayList) value;
        this.fragment.adapter.setImages(images);
        AlbumFragment albumFragment = this.fragment;
        if (images.isEmpty()) {
            viewStub = albumFragment.getViewBinding().stub;
            // A ViewStub can be inflated only once, so after AlbumInflateListener has set
            // isPending, later empty lists only change visibility.
            if (!albumFragment.isPending) {
                viewStub.inflate();
                return;
            } else {
                Intrinsics.checkNotNullExpressionValue(viewStub, "mViewBinding.albumsEmpty");
                visibility = View.VISIBLE;
            }
        } else {
            viewStub = albumFragment.getViewBinding().stub;
            Intrinsics.checkNotNullExpressionValue(viewStub, "mViewBinding.albumsEmpty");
            visibility = View.GONE;
        }
        viewStub.setVisibility(visibility);
    }
}
