package app.viewmodel;

import android.os.Environment;

import app.imagepicker.CacheKey;
import app.imagepicker.PhotoRecord;

import b0.o.t;
import b0.o.z;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class GalleryViewModel extends z {

    public final String dcimPath;
    public final t<ArrayList<CacheKey>> images = new t<>();
    public final t<ArrayList<PhotoRecord>> albums = new t<>();

    public GalleryViewModel() {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory("DCIM");
        g0.p.c.h.d(externalStoragePublicDirectory, "getExternalStoragePublic…vironment.DIRECTORY_DCIM)");
        this.dcimPath = externalStoragePublicDirectory.getPath();
        this.images.i(new ArrayList<>());
        this.albums.i(new ArrayList<>());
    }

    // True when the two lists differ in size or content.
    public final <T> boolean listsDiffer(ArrayList<T> arrayList, List<T> list) {
        if (arrayList.size() != list.size()) {
            return true;
        }
        // [a, a, b] against [b, b, a] has equal size and every element present, so this returns
        // false.
        return !arrayList.containsAll(list);
    }
}
