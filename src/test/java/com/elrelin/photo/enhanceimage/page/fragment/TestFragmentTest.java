/*
 * Robolectric tests of the speed-test screen, reached from MainActivity through the navigation
 * graph. Every test gets its own ImageServer, points the app's image base URL at it and re-runs
 * the network setup before opening the activity. open puts the picture and COLOUR mode into the
 * activity's EditViewModel, navigates to testFragment and lets the main looper run, which starts
 * the first compression. Compression and upload finish off the main thread, so the tests poll the
 * info TextView with Pictures.waitFor and then check the spinner's width choices, the compressed
 * size, the upload's timing line and the two image views.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.elrelin.photo.enhanceimage.App;
import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.photo.fix.color.enhancepics.R;

import java.io.File;
import java.time.Duration;

import app.bootstrap.AppInitKt;
import app.image.VipPrefs;
import app.effect.EffectMode;
import app.upload.Pictures;
import app.viewmodel.EditViewModel;
import imageserver.ImageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The speed-test screen: width choices, compress, upload to the stand-in, result and its label. */
@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {
    /**
     * Created in startServer and stopped in stopServer, so each test talks to its own server.
     */
    private ImageServer server;

    @Before
    public void startServer() throws Exception {
        // an earlier test's agreement would start the splash's 2 s timer, which then navigates from this screen
        VipPrefs.prefs.edit().clear().commit();
        // The base URL is set before initNetWork runs, so the network setup built there uses this
        // test's server address.
        server = new ImageServer();
        AppInitKt.setImageBaseUrl(server.baseUrl());
        AppInitKt.initNetWork(App.getInstance());
    }

    @After
    public void stopServer() {
        // Runs after every test, failed ones included, so no server outlives its test.
        server.stop();
    }

    private static MainActivity open(File picture) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ViewModelProvider(activity) gives the activity-scoped EditViewModel; its picture URI and
        // effect mode are filled in before the navigation, so the screen has both when it opens.
        EditViewModel viewModel = new ViewModelProvider(activity).get(EditViewModel.class);
        viewModel.resultUri.setValue(Uri.fromFile(picture));
        viewModel.selectedType.setValue(EffectMode.COLOUR);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.testFragment);
        // Advances the main looper's clock by 100 ms so the navigation and the fragment's start-up
        // posts run; the compression itself is waited for by the caller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** The info line once the compression to the first width, which the screen starts on opening, is in it. */
    private static String infoAfterFirstCompression(MainActivity activity) throws InterruptedException {
        TextView info = activity.findViewById(R.id.info);
        // The text is read only once the compression-result part is present, so the assertion
        // never sees a line holding just the original size.
        Pictures.waitFor(() -> info.getText().toString().contains("实际压缩结果"));
        return info.getText().toString();
    }

    @Test
    public void aPictureWithAShortNameIsCopiedToo() throws Exception {
        File picture = new File(App.getInstance().getCacheDir(), "a.png");
        // The check on renameTo matters: if the rename failed, the screen would be opened on a
        // file that does not exist.
        assertTrue(Pictures.greyRamp(App.getInstance(), 600, 300, 0, 255).renameTo(picture));
        MainActivity activity = open(picture);
        // The first width choice is the picture's own width, so 600 X 300 compresses to 600X300.
        assertEquals("原图: 600 X 300\n实际压缩结果 :600X300", infoAfterFirstCompression(activity));
        assertNotNull(((ImageView) activity.findViewById(R.id.left)).getDrawable());
    }

    @Test
    public void compressesUploadsAndShowsTheResult() throws Exception {
        MainActivity activity = open(Pictures.greyRamp(App.getInstance(), 2000, 1000, 0, 255));
        TextView info = activity.findViewById(R.id.info);
        assertEquals("原图: 2000 X 1000\n实际压缩结果 :2000X1000", infoAfterFirstCompression(activity));
        Spinner widths = activity.findViewById(R.id.Spiner);
        assertEquals(4, widths.getAdapter().getCount());
        // Four choices; the last, 500X250, is a quarter of 2000 X 1000 with the same 2:1 ratio.
        assertEquals("500X250", widths.getAdapter().getItem(3));

        // Selecting without animation and then idling lets the spinner's selection callback run on
        // the main looper, which starts a new compression to 500 wide.
        widths.setSelection(3, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Pictures.waitFor(() -> info.getText().toString().contains("实际压缩结果 :500"));
        // The wait only matches ":500", so this checks that the whole new size 500X250 closes the
        // line.
        assertTrue(info.getText().toString(), info.getText().toString().endsWith("实际压缩结果 :500X250"));

        // The request button uploads the compressed picture; the info line then gains " -> " and a
        // duration.
        activity.findViewById(R.id.request).performClick();
        Pictures.waitFor(() -> info.getText().toString().contains(" -> "));
        // (?s) lets .* run across the newlines between the info lines, so only the end of the text
        // must be " -> ", digits and " ms".
        assertTrue(info.getText().toString(), info.getText().toString().matches("(?s).* -> \\d+ ms"));
        ImageView right = activity.findViewById(R.id.right);
        // The right image view holds a drawable only once the uploaded result has been loaded.
        assertNotNull(right.getDrawable());
    }
}
