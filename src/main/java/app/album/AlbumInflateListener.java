/*
 * Sets the album fragment's isPending flag to true when the watched ViewStub inflates.
 * AlbumListObserver reads that flag to choose between inflating the stub and only changing its
 * visibility.
 */
package app.album;

import android.view.View;
import android.view.ViewStub;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;

public final class AlbumInflateListener implements ViewStub.OnInflateListener {
    public final AlbumFragment fragment;

    public AlbumInflateListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        this.fragment.isPending = true;
    }
}
