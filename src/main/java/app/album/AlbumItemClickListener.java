/*
 * Handles a tap on an image in the picker: it turns the picked CacheKey into a Uri, stores it in
 * EditViewModel.resultUri, then navigates. The value is set before navigating, so the next screen
 * can read it from that view model. hasPendingSave on the same view model picks the destination:
 * the test fragment when true, the pic-confirm fragment otherwise.
 */
package app.album;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;

import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment;
import com.photo.fix.color.enhancepics.R;

import java.io.File;

import app.imagepicker.CacheKey;
import app.imagepicker.ImagePickerAdapter;
import app.viewmodel.EditViewModel;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumItemClickListener implements ImagePickerAdapter.ImageClickListener {
    public final AlbumFragment fragment;

    public AlbumItemClickListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public void onImageClick(CacheKey cacheKey) {
        Uri uri;
        // A null imageItem throws here, before the view model is touched or any navigation starts.
        Intrinsics.checkNotNullParameter(cacheKey, "imageItem");
        androidx.lifecycle.MutableLiveData<Uri> resultUri = this.fragment.getActivityViewModel(EditViewModel.class).resultUri;
        // From API 29 (Android 10) the URI is built from cacheKey.imageId. On older versions it is a
        // file URI built from the path used as a file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cacheKey.imageId);
        } else {
            uri = Uri.fromFile(new File(cacheKey.path));
        }
        // LiveData.setValue must run on the main thread, which is where click callbacks arrive.
        resultUri.setValue(uri);
        if (this.fragment.getActivityViewModel(EditViewModel.class).hasPendingSave) {
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_albumFragment_to_testFragment, null);
        } else {
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_albumFragment_to_picConfirmFragment, null);
        }
    }
}
