package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.imagepicker.ImagePickerAdapter;
import app.imagepicker.PhotoRecord;
import b0.o.u;
import g0.p.c.h;

/**
 * Handles a new album list. It opens the first album named exactly "Camera", then rebuilds the
 * adapter's album list.
 */
public final class AlbumLoadObserver<T> implements u {
    public final AlbumFragment fragment;

    public AlbumLoadObserver(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void a(Object obj) {
        PhotoRecord photoRecord;
        ArrayList arrayList = (ArrayList) obj;
        AlbumFragment.updateEmptyView(this.fragment);
        Iterator it = arrayList.iterator();
        // the "Camera" album is opened by default when present
        while (true) {
            if (it.hasNext()) {
                photoRecord = (PhotoRecord) it.next();
                if (h.a("Camera", photoRecord.name)) {
                    AlbumFragment albumFragment = this.fragment;
                    h.d(photoRecord, "albumItem");
                    h.d(arrayList, "it");
                    AlbumFragment.filterByAlbum(albumFragment, photoRecord, arrayList);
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
            h.d(arrayList, "it");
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
        h.c(arrayList);
        albums.addAll(arrayList);
        this.fragment.adapter.a_4.c(0, 1);
    }
}
