/*
 * Holds gallery state: the path of the public DCIM directory, plus LiveData lists of images and
 * albums. Both lists start out empty, so the first value an observer reads is never null.
 */
package app.viewmodel;

import android.os.Environment;

import app.imagepicker.CacheKey;
import app.imagepicker.PhotoRecord;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class GalleryViewModel extends ViewModel {

    public final String dcimPath;
    public final MutableLiveData<ArrayList<CacheKey>> images = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<PhotoRecord>> albums = new MutableLiveData<>();

    public GalleryViewModel() {
        File dcim = Environment.getExternalStoragePublicDirectory("DCIM");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dcim, "getExternalStoragePublic…vironment.DIRECTORY_DCIM)");
        this.dcimPath = dcim.getPath();
        this.images.setValue(new ArrayList<>());
        this.albums.setValue(new ArrayList<>());
    }

    // True when the two lists differ in size or content.
    public final <T> boolean listsDiffer(ArrayList<T> oldList, List<T> newList) {
        if (oldList.size() != newList.size()) {
            return true;
        }
        // When the sizes match, this only checks that each new item appears somewhere in the old
        // list. Duplicates can mask a change: old [a,a,b] and new [a,b,b] both have size 3,
        // containsAll is true, and the result is false.
        return !oldList.containsAll(newList);
    }
}
