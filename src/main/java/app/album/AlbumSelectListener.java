/*
 * Handles a tap in the album list. Position 0 reloads the full image set through refreshImages and
 * ignores the album argument. Any other position shows that album's images, passing the current
 * album list from the fragment's GalleryViewModel.
 */
package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;

import java.util.ArrayList;

import app.imagepicker.AlbumAdapter;
import app.imagepicker.PhotoRecord;
import app.viewmodel.GalleryViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumSelectListener implements AlbumAdapter.AlbumClickListener {
    public final AlbumFragment fragment;

    public AlbumSelectListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onAlbumClick(int position, PhotoRecord album) {
        // album is never read at position 0, so a null there is not checked.
        if (position == 0) {
            AlbumFragment.refreshImages(this.fragment);
            return;
        }
        GalleryViewModel galleryViewModel = this.fragment.viewModel;
        // If viewModel is unset, this reaches throwUninitializedPropertyAccessException and throws. A null albums list does nothing.
        if (galleryViewModel != null) {
            // getValue reads the list once, as it stands at click time; no observer is registered.
            ArrayList<PhotoRecord> albums = galleryViewModel.albums.getValue();
            if (albums != null) {
                AlbumFragment albumFragment = this.fragment;
                // Positions other than 0 are expected to carry an album.
                Intrinsics.checkNotNull(album);
                Intrinsics.checkNotNullExpressionValue(albums, "it");
                AlbumFragment.showAlbumImages(albumFragment, album, albums);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
