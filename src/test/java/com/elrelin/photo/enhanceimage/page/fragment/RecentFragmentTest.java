/*
 * Robolectric tests of the history screen. Each test saves EditHistory rows through LitePal and
 * writes their pictures as PNG files, which are registered in a media-store provider bound under
 * the "media" authority. openHistory launches the app to home, installs a fragment factory that
 * stands in for screens that cannot be built, taps the history button, and waits until the view
 * model's history has arrived. The tests then cover newest-first ordering, dropping entries whose
 * result is gone, opening the editor with its arguments, selection and deletion through the
 * confirm dialog, how back leaves selection and then the screen, and the empty panel's button.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmIconDialog;
import app.permission.PermissionManager;
import app.effect.EffectMode;
import app.image.VipPrefs;
import app.viewmodel.EditViewModel;

import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.photo.fix.color.enhancepics.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pay.sdk.BillingStandIn;

/** The history screen: saved edits from the app's own model, their pictures in the media store. */
@RunWith(RobolectricTestRunner.class)
public class RecentFragmentTest {

    /** The media store of a device: rows by id, each naming its file (_data); deleting a row deletes the file. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * Tests read this map to find a picture's file and to check that its row was removed.
         */
        final Map<Long, String> paths = new HashMap<>();
        /**
         * Ids count up from 0, so the first row is 1, and an id is never reused after a delete.
         */
        long lastId;

        /** The row id of a picture's uri; other paths of the store (such as its thumbnails) hold nothing. */
        static long id(Uri uri) {
            String last = uri.getLastPathSegment();
            // For example, a last segment of "3" gives 3, while a non-numeric one such as "media"
            // gives -1, which matches no row because ids start at 1.
            return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
        }

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            long id = ++lastId;
            // The file path comes from the DATA value that picture puts in.
            paths.put(id, values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the projection asks for, only the DATA column is returned; selection,
            // arguments and order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            String path = paths.get(id(uri));
            // An unknown or deleted id yields an empty cursor.
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            String path = paths.remove(id(uri));
            // The row is dropped from the map even if the file cannot be deleted, but 1 is
            // returned only when both happen.
            return path != null && new File(path).delete() ? 1 : 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates never change anything.
            return 0;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String path = paths.get(id(uri));
            if (path == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) {
            // Every uri reports PNG, which matches the files that picture writes.
            return "image/png";
        }
    }

    Context context;
    MediaProvider media;
    MainActivity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // "media" is the MediaStore authority, so inserts and deletes on EXTERNAL_CONTENT_URI
        // through the resolver reach this provider.
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The policy agreement is restored after clearing, so the splash screen can go on to home.
        VipPrefs.prefs.edit().clear().putBoolean("IS_USER_AGREE_POLICY", true).commit();
        // All of the manager's permissions are granted up front, so no request interrupts a tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionManager.INSTANCE.getPERMISSIONS());
        PermissionManager.INSTANCE.setLastRequestTime(0L); // a user's taps come further apart than the 300 ms request throttle
    }

    /** A picture written to disk and entered in the media store. */
    Uri picture(String name) throws Exception {
        File file = new File(context.getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 blank bitmap gives each picture a real, decodable file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // The returned uri is EXTERNAL_CONTENT_URI with the new row id appended.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    static EditHistory save(Uri origin, Uri result, long time, int function) {
        // The time sets the list order: an entry saved at 3000 is listed before one saved at 1000.
        EditHistory history = new EditHistory(origin.toString(), result.toString(), time, function);
        history.save();
        return history;
    }

    static void idle() {
        // idle runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    NavController nav() {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    /** Starts the app (agreed, VIP: splash goes home) and opens the history from home's button, waiting for the fetch. */
    RecentFragment openHistory() throws Exception {
        VipPrefs.setVip();
        BillingStandIn.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screens whose classes are not built yet stand as empty fragments, so that navigating to them can be seen.
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override public Fragment instantiate(ClassLoader loader, String className) {
                try {
                    return super.instantiate(loader, className);
                } catch (Fragment.InstantiationException e) {
                    // Any class that cannot be instantiated becomes a blank Fragment, so its
                    // destination is still reached.
                    return new Fragment();
                }
            }
        });
        // Three seconds of looper time carry the splash screen on to home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
        activity.findViewById(R.id.btn_history).performClick();
        idle();
        RecentFragment fragment = (RecentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The history is fetched off the main thread: null means not yet delivered, while an empty
        // list is a finished fetch. The loop waits up to 500 rounds of 10 ms, idling so a posted
        // value can land.
        for (int i = 0; i < 500 && RecentFragment.getViewModel(fragment).history.getValue() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // One more pass lets the list bind to the value that arrived.
        idle();
        return fragment;
    }

    /** Runs the main looper, its clock going on, until the condition holds (pictures load on other threads). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Real sleep lets the loading threads work, while the looper's clock moves 10 ms per
        // round, for about 10 s in all.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static View item(RecentFragment fragment, int position) {
        RecyclerView list = fragment.getMViewBinding().recyclerView;
        // The holder is null if that position is not laid out, and reading itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsSavedEditsNewestFirstAndDropsThoseWhoseResultIsGone() throws Exception {
        Uri origin = picture("origin");
        EditHistory older = save(origin, picture("older"), 1000, 0);
        EditHistory newer = save(origin, picture("newer"), 3000, 1);
        Uri gone = picture("gone");
        save(origin, gone, 2000, 0);
        // Deleting through the resolver removes both the row and the file, so the 2000 entry's
        // result is gone.
        context.getContentResolver().delete(gone, null, null);

        RecentFragment fragment = openHistory();

        List<EditHistory> items = RecentFragment.getAdapter(fragment).items;
        assertEquals(2, items.size());
        assertEquals(newer.getId(), items.get(0).getId());
        assertEquals(older.getId(), items.get(1).getId());
        // The adapter counts one more than the two entries.
        assertEquals(3, fragment.getMViewBinding().recyclerView.getAdapter().getItemCount());
        assertNotNull(item(fragment, 1));
        // The row of the entry whose result was gone was dropped from the database as well,
        // leaving 2 of the 3 saved.
        assertEquals(2, LitePal.order("updateTime desc").find(EditHistory.class).size());
        assertEquals(View.GONE, fragment.getMViewBinding().vbEmpty.getVisibility());
        assertEquals(context.getString(R.string.title_history), fragment.getMViewBinding().titleBar.title.getText().toString());
    }

    @Test
    public void tappingAnEntryOpensTheEditorInModeTwo() throws Exception {
        Uri origin = picture("origin");
        Uri result = picture("result");
        save(origin, result, 1000, 1);

        RecentFragment fragment = openHistory();
        item(fragment, 0).findViewById(R.id.image).performClick();
        idle();

        assertEquals(R.id.editorFragment, nav().getCurrentDestination().getId());
        Bundle arguments = nav().getCurrentBackStackEntry().getArguments();
        // A history entry opens the editor in mode 2, with the original on the left, the saved
        // result on the right, and its function type passed along.
        assertEquals(2, arguments.getInt("mode"));
        assertEquals(origin, arguments.getParcelable("left_uri"));
        assertEquals(result, arguments.getParcelable("right_uri"));
        assertEquals(1, arguments.getInt("functionType"));
        // no upload: the saved result goes straight into the slider beside the original
        ImageCompareView compare = activity.findViewById(R.id.compareview);
        waitFor(() -> compare.seekBar.getVisibility() == View.VISIBLE);
        // The animation container stays hidden, since nothing is uploaded.
        assertEquals(View.GONE, activity.findViewById(R.id.anim_container).getVisibility());
    }

    @Test
    public void anEntryWhoseOriginalIsGoneShowsOnlyItsResult() throws Exception {
        Uri origin = picture("origin");
        save(origin, picture("result"), 1000, 0);
        context.getContentResolver().delete(origin, null, null);

        RecentFragment fragment = openHistory();
        item(fragment, 0).findViewById(R.id.image).performClick();
        idle();

        assertEquals(R.id.editorFragment, nav().getCurrentDestination().getId());
        ImageView left = activity.findViewById(R.id.img_left);
        // With the original deleted, the left image still gets the result's picture, while the
        // slider stays invisible.
        waitFor(() -> left.getDrawable() != null);
        assertEquals(View.INVISIBLE, ((ImageCompareView) activity.findViewById(R.id.compareview)).seekBar.getVisibility());
    }

    @Test
    public void selectingAndDeletingRemovesRowsAndPictures() throws Exception {
        Uri origin = picture("origin");
        Uri kept = picture("kept");
        save(origin, kept, 1000, 0);
        Uri deleted = picture("deleted");
        EditHistory doomed = save(origin, deleted, 2000, 0);
        // The file path is captured now, so the test can check later that deletion removed it.
        String deletedPath = media.paths.get(ContentUris.parseId(deleted));

        RecentFragment fragment = openHistory();
        // Position 0 holds the entry to be deleted, because 2000 is newer than 1000.
        View image = item(fragment, 0).findViewById(R.id.image);
        // A long press enters selection mode: the delete button and the done button appear, but
        // delete stays disabled until something is checked.
        image.performLongClick();
        idle();
        assertEquals(View.VISIBLE, fragment.getMViewBinding().btnDelete.getVisibility());
        assertEquals(View.VISIBLE, fragment.getMViewBinding().titleBar.rightBtn.getVisibility());
        assertFalse(fragment.getMViewBinding().iconDelete.isEnabled());

        // In selection mode a plain click checks the row and enables delete.
        item(fragment, 0).findViewById(R.id.image).performClick();
        idle();
        assertTrue(fragment.getMViewBinding().iconDelete.isEnabled());
        assertTrue(item(fragment, 0).findViewById(R.id.checked).isSelected());
        // bound again, the row still shows its check
        RecentFragment.getAdapter(fragment).notifyDataSetChanged();
        idle();
        assertTrue(item(fragment, 0).findViewById(R.id.checked).isSelected());

        fragment.getMViewBinding().btnDelete.performClick();
        idle();
        ConfirmIconDialog dialog = (ConfirmIconDialog) fragment.getChildFragmentManager().findFragmentByTag("confirm");
        assertEquals(context.getString(R.string.text_confirm_delete),
                ((TextView) dialog.getDialog().findViewById(R.id.dialog_title)).getText().toString());
        // The right button does not delete: both rows and the file remain.
        dialog.getDialog().findViewById(R.id.btn_right).performClick();
        idle();
        assertEquals(2, LitePal.order("updateTime desc").find(EditHistory.class).size());
        assertTrue(new File(deletedPath).exists());

        fragment.getMViewBinding().btnDelete.performClick();
        idle();
        dialog = (ConfirmIconDialog) fragment.getChildFragmentManager().findFragmentByTag("confirm");
        // The left button confirms: the row, the picture file and its media entry are all removed.
        dialog.getDialog().findViewById(R.id.btn_left).performClick();
        idle();

        List<EditHistory> rows = LitePal.order("updateTime desc").find(EditHistory.class);
        assertEquals(1, rows.size());
        assertEquals(kept.toString(), rows.get(0).getProcessedUri());
        assertFalse(new File(deletedPath).exists());
        assertFalse(media.paths.containsKey(ContentUris.parseId(deleted)));
        assertEquals(1, RecentFragment.getAdapter(fragment).items.size());
        assertFalse(doomed.getId() == RecentFragment.getAdapter(fragment).items.get(0).getId());
        // Once deletion is done, selection mode ends.
        assertEquals(View.GONE, fragment.getMViewBinding().btnDelete.getVisibility());
    }

    @Test
    public void backLeavesSelectionFirstThenTheScreen() throws Exception {
        save(picture("origin"), picture("result"), 1000, 0);
        RecentFragment fragment = openHistory();
        item(fragment, 0).findViewById(R.id.image).performLongClick();
        idle();
        item(fragment, 0).findViewById(R.id.image).performClick();
        idle();

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The first back press only leaves selection mode, clearing the check and disabling
        // delete, and the screen stays the same.
        assertEquals(R.id.recentFrament, nav().getCurrentDestination().getId());
        assertEquals(View.GONE, fragment.getMViewBinding().btnDelete.getVisibility());
        assertFalse(RecentFragment.getAdapter(fragment).items.get(0).getChecked());
        assertFalse(fragment.getMViewBinding().iconDelete.isEnabled());

        // the title bar's back and done buttons leave selection too
        int[] buttons = {R.id.back, R.id.right_btn};
        for (int button : buttons) {
            item(fragment, 0).findViewById(R.id.image).performLongClick();
            idle();
            assertEquals(View.VISIBLE, fragment.getMViewBinding().btnDelete.getVisibility());
            fragment.getMViewBinding().titleBar.getRoot().findViewById(button).performClick();
            idle();
            assertEquals(View.GONE, fragment.getMViewBinding().btnDelete.getVisibility());
            assertEquals(R.id.recentFrament, nav().getCurrentDestination().getId());
        }

        // With no selection left, back leaves the history for home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void emptyHistoryShowsThePanelWhoseButtonGoesOnToEnhance() throws Exception {
        RecentFragment fragment = openHistory();
        assertEquals(View.VISIBLE, fragment.getMViewBinding().vbEmpty.getVisibility());
        TextView button = activity.findViewById(R.id.button);
        assertEquals(context.getString(R.string.btn_goto_enhance), button.getText().toString());

        button.performClick();
        idle();
        assertEquals(R.id.introduceFragment, nav().getCurrentDestination().getId());
        // The button selects ENHANCE in the shared view model before the intro opens, because that
        // intro has not been seen yet.
        assertEquals(EffectMode.ENHANCE, ((EditViewModel) fragment.mainViewModelDelegate.getValue()).selectedType.getValue());
    }

    @Test
    public void emptyHistoryGoesStraightToTheAlbumOnceTheIntroWasSeen() throws Exception {
        // This key, followed by the mode's level, marks the ENHANCE intro as seen, so the button
        // skips the intro.
        VipPrefs.prefs.edit().putBoolean("show_introduce" + EffectMode.ENHANCE.level, true).commit();
        openHistory();
        activity.findViewById(R.id.button).performClick();
        idle();
        assertEquals(R.id.albumFragment, nav().getCurrentDestination().getId());
    }
}
