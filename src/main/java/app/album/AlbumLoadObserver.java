/*
 * Reacts to a freshly loaded album list: it refreshes the image grid and searches for the first
 * album whose name is exactly "Camera". If one is found, it shows that album's images and makes it
 * the only checked album. The whole list then replaces the adapter's albums in place, and only
 * position 0 is rebound.
 */
package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.imagepicker.ImagePickerAdapter;
import app.imagepicker.PhotoRecord;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumLoadObserver<T> implements Observer {
    public final AlbumFragment fragment;

    public AlbumLoadObserver(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onChanged(Object value) {
        PhotoRecord cameraAlbum;
        ArrayList newAlbums = (ArrayList) value;
        // refreshImages runs before the search, so when a Camera album exists, its showAlbumImages
        // call comes after the refresh.
        AlbumFragment.refreshImages(this.fragment);
        Iterator it = newAlbums.iterator();
        // the "Camera" album is opened by default when present
        while (true) {
            if (it.hasNext()) {
                cameraAlbum = (PhotoRecord) it.next();
                if (Intrinsics.areEqual("Camera", cameraAlbum.name)) {
                    AlbumFragment albumFragment = this.fragment;
                    Intrinsics.checkNotNullExpressionValue(cameraAlbum, "albumItem");
                    Intrinsics.checkNotNullExpressionValue(newAlbums, "it");
                    AlbumFragment.showAlbumImages(albumFragment, cameraAlbum, newAlbums);
                    break;
                }
            } else {
                cameraAlbum = null;
                break;
            }
        }
        // With no Camera album, the checked flags keep whatever values they arrived with.
        if (cameraAlbum != null) {
            Intrinsics.checkNotNullExpressionValue(newAlbums, "it");
            Iterator albumIterator = newAlbums.iterator();
            while (albumIterator.hasNext()) {
                PhotoRecord album = (PhotoRecord) albumIterator.next();
                // Compared by reference, so only the first Camera match ends checked; e.g. albums
                // [All, Camera, Camera] end as false, true, false.
                album.checked = album == cameraAlbum;
            }
        }
        ImagePickerAdapter imagePickerAdapter = this.fragment.adapter;
        imagePickerAdapter.albums.clear();
        List albums = imagePickerAdapter.albums;
        Intrinsics.checkNotNull(newAlbums);
        albums.addAll(newAlbums);
        // Only position 0, the full-width first row, is rebound; image cells are not notified
        // here.
        this.fragment.adapter.notifyItemRangeChanged(0, 1);
    }
}
