/*
 * Drives AlbumFragment inside MainActivity over images inserted into Robolectric's media store.
 * mediaStore inserts the rows and creates the files they point at, openAlbum launches the activity
 * and navigates to the album, and awaitScan waits until the scan coroutines in the fragment's view
 * model have no running children. It then drains the main looper so the strip and the grid are
 * bound. The helpers read album labels from the strip and image paths from the grid's CacheKey
 * tags. VipPrefs are cleared before each test.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionManager;
import app.effect.EffectMode;
import app.image.VipPrefs;
import app.imagepicker.CacheKey;
import app.imagepicker.ImagePickerAdapter;
import app.viewmodel.EditViewModel;

import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.photo.fix.color.enhancepics.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import pay.sdk.BillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album picker: the media-store scan, the album strip over the 3-column grid, the filter, the empty panel. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {
    MainActivity activity;
    NavController nav;
    AlbumFragment album;

    /** Inserts the images into the media store and writes each file where the store puts it; returns their paths. */
    static List<String> mediaStore(String... paths) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> files = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            ContentValues image = new ContentValues();
            // Splits at the last slash: DCIM/Camera/IMG_001.jpg gives relative path DCIM/Camera/
            // and display name IMG_001.jpg.
            image.put(MediaStore.MediaColumns.RELATIVE_PATH, paths[i].substring(0, paths[i].lastIndexOf('/') + 1));
            image.put(MediaStore.MediaColumns.DISPLAY_NAME, paths[i].substring(paths[i].lastIndexOf('/') + 1));
            // Dates fall by one per image (1000, 999, 998), so insertion order is also
            // newest-first order.
            image.put(MediaStore.MediaColumns.DATE_MODIFIED, 1000L - i);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            // The store fills _data with the file path it assigns; an empty file is created there
            // so the file exists on disk.
            try (Cursor row = resolver.query(uri, new String[]{"_data"}, null, null, null)) {
                row.moveToFirst();
                File file = new File(row.getString(0));
                file.getParentFile().mkdirs();
                file.createNewFile();
                files.add(file.getPath());
            }
        }
        return files;
    }

    @Before
    public void freshPreferences() {
        VipPrefs.prefs.edit().clear().commit();
    }

    void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    /** Opens the album screen straight from the start. */
    void openAlbum() throws Exception {
        launch();
        nav.navigate(R.id.albumFragment);
        awaitScan();
    }

    /** Waits for the scan that the album's resume starts on the IO dispatcher, then for its results on screen. */
    void awaitScan() throws Exception {
        idle();
        album = (AlbumFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The view model scope's Job; the scan coroutines run as its children.
        Job scan = ViewModelKt.getViewModelScope(album.viewModel).getCoroutineContext().get(Job.Key);
        // Polls up to 500 times at 10 ms, so 5 s in all, until no child job remains. It does not
        // fail when the time runs out.
        for (int i = 0; i < 500 && SequencesKt.any(scan.getChildren()); i++) Thread.sleep(10);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs what is due now; idleFor then moves the clock 100 ms for delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    RecyclerView grid() {
        return activity.findViewById(R.id.image_picker_recycler_view);
    }

    RecyclerView strip() {
        return activity.findViewById(R.id.rl_album_item);
    }

    List<String> albumLabels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < strip().getChildCount(); i++) {
            labels.add(((TextView) strip().getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
        }
        return labels;
    }

    /** Paths of the images the grid shows, in order (row 0 is the strip). */
    List<String> gridImages() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < grid().getChildCount(); i++) {
            Object tag = grid().getChildAt(i).getTag();
            // Only image rows carry a CacheKey tag, so the strip row and untagged items are
            // skipped.
            if (tag instanceof CacheKey) paths.add(((CacheKey) tag).path);
        }
        return paths;
    }

    @Test
    public void scanFillsTheStripAndOpensTheCameraAlbum() throws Exception {
        List<String> files = mediaStore("DCIM/Camera/IMG_001.jpg", "Pictures/Screenshots/Screenshot_1.png", "DCIM/Camera/IMG_002.jpg");
        openAlbum();
        assertEquals("Choose a photo", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Albums follow the folder names: two Camera images and one Screenshots image, with All
        // photos counting all three.
        assertEquals(List.of("All photos(3)", "Camera(2)", "Screenshots(1)"), albumLabels());
        // The grid opens on the Camera album, newest first: the first and third images inserted.
        assertEquals(List.of(files.get(0), files.get(2)), gridImages());
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
    }

    @Test
    public void tappingAnAlbumShowsOnlyItsImagesAndAllShowsEvery() throws Exception {
        List<String> files = mediaStore("DCIM/Camera/IMG_001.jpg", "Pictures/Screenshots/Screenshot_1.png", "DCIM/Camera/IMG_002.jpg");
        openAlbum();
        // Strip child 2 is Screenshots and child 0 is All photos. All photos lists every file in
        // date order, which here is insertion order.
        strip().getChildAt(2).performClick();
        idle();
        assertEquals(List.of(files.get(1)), gridImages());
        strip().getChildAt(0).performClick();
        idle();
        assertEquals(files, gridImages());
    }

    @Test
    public void tappingAnImageStoresItsUriAndOpensPictureConfirm() throws Exception {
        mediaStore("DCIM/Camera/IMG_001.jpg", "Pictures/Screenshots/Screenshot_1.png");
        openAlbum();
        // Grid child 0 is the strip row, so child 1 is the first image, IMG_001, which has media
        // store id 1.
        grid().getChildAt(1).performClick();
        idle();
        assertEquals(R.id.picConfirmFragment, nav.getCurrentDestination().getId());
        Uri first = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        assertEquals(first, new ViewModelProvider(activity).get(EditViewModel.class).resultUri.getValue());
        // back on the album, its new view is bound afresh and filled again
        activity.findViewById(R.id.back).performClick();
        // Going back from picture confirm recreates the album view and starts a new scan, so the
        // strip and the adapter are checked again: two images in two albums.
        awaitScan();
        assertEquals(R.id.albumFragment, nav.getCurrentDestination().getId());
        assertEquals(List.of("All photos(2)", "Camera(1)", "Screenshots(1)"), albumLabels());
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void anImageWithoutAPathShowsNothingAndATapOnItDoesNothing() throws Exception {
        mediaStore("DCIM/Camera/IMG_001.jpg");
        openAlbum();
        ((ImagePickerAdapter) grid().getAdapter()).setImages(List.of(new CacheKey(1, "", 1, 0L)));
        idle();
        assertEquals(List.of(), gridImages());
        grid().getChildAt(1).performClick();
        idle();
        assertEquals(R.id.albumFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void withTheHiddenTestSwitchOnAnImageOpensTheTestScreen() throws Exception {
        mediaStore("DCIM/Camera/IMG_001.jpg");
        openAlbum();
        // With hasPendingSave set on the activity's shared EditViewModel, tapping an image leads
        // to testFragment instead of picture confirm.
        new ViewModelProvider(activity).get(EditViewModel.class).hasPendingSave = true;
        grid().getChildAt(1).performClick();
        idle();
        assertEquals(R.id.testFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void enhanceOnHomeOpensTheAlbumOnceTheIntroWasSeenAndBackReturnsHome() throws Exception {
        // Sets up a VIP user who has agreed to the policy, has seen the enhance intro and has
        // storage permissions granted, so the tap on btn_image_improve goes straight to the album.
        BillingStandIn.get();
        VipPrefs.setVip();
        VipPrefs.prefs.edit().putBoolean("IS_USER_AGREE_POLICY", true).putBoolean("show_introduce" + EffectMode.ENHANCE.level, true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mediaStore("DCIM/Camera/IMG_001.jpg");
        launch();
        // Three seconds of clock let the splash pass and home appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PermissionManager.INSTANCE.setLastRequestTime(0L); // a user's taps come further apart than the 300 ms request throttle
        activity.findViewById(R.id.btn_image_improve).performClick();
        awaitScan();
        assertEquals(R.id.albumFragment, nav.getCurrentDestination().getId());
        assertEquals(List.of("All photos(1)", "Camera(1)"), albumLabels());
        activity.findViewById(R.id.back).performClick();
        idle();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        // home is the only screen left: back there leaves the app
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noImagesShowsTheEmptyPanel() throws Exception {
        // Nothing is inserted, so the grid is hidden and the empty panel is shown.
        openAlbum();
        assertEquals(View.GONE, grid().getVisibility());
        TextView empty = activity.findViewById(R.id.albums_empty_panel);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.isShown());
    }
}
