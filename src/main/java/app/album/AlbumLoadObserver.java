package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.imagepicker.ImagePickerAdapter;
import app.imagepicker.PhotoRecord;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a new album list. It opens the first album named exactly "Camera", then rebuilds the
 * adapter's album list.
 */
public final class AlbumLoadObserver<T> implements Observer {
    public final AlbumFragment fragment;

    public AlbumLoadObserver(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onChanged(Object obj) {
        PhotoRecord photoRecord;
        ArrayList arrayList = (ArrayList) obj;
        AlbumFragment.refreshImages(this.fragment);
        Iterator it = arrayList.iterator();
        // the "Camera" album is opened by default when present
        while (true) {
            if (it.hasNext()) {
                photoRecord = (PhotoRecord) it.next();
                if (Intrinsics.areEqual("Camera", photoRecord.name)) {
                    AlbumFragment albumFragment = this.fragment;
                    Intrinsics.checkNotNullExpressionValue(photoRecord, "albumItem");
                    Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                    AlbumFragment.showAlbumImages(albumFragment, photoRecord, arrayList);
                    break;
                }
            } else {
                photoRecord = null;
                break;
            }
        }
        // Only the Camera album ends up checked. If there is no Camera album, the existing checked
        // flags stay untouched.
        if (photoRecord != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                PhotoRecord photoRecord2 = (PhotoRecord) it2.next();
                photoRecord2.checked = photoRecord2 == photoRecord;
            }
        }
        ImagePickerAdapter imagePickerAdapter = this.fragment.adapter;
        // The album list is replaced, not merged, so albums that vanished from the new list
        // disappear.
        imagePickerAdapter.albums.clear();
        List albums = imagePickerAdapter.albums;
        Intrinsics.checkNotNull(arrayList);
        albums.addAll(arrayList);
        this.fragment.adapter.notifyItemRangeChanged(0, 1);
    }
}
