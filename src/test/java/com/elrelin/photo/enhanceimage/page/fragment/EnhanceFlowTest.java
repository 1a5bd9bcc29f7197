/*
 * Drives the enhance flow from start to finish under Robolectric. Each test puts a picture and an
 * effect into the activity-scoped EditViewModel, as the album would. It then navigates from splash
 * through home to the confirm screen, taps start, and waits for the editor, the save, the result
 * screen or an error dialog. A new ImageServer is started before every test and its base URL is
 * wired into the app's network setup, so processing requests go to it. Two tests point the app at
 * a loopback socket that never answers instead, which keeps a request open. VIP preferences are
 * cleared first, so a test runs as a non-VIP user unless it calls VipPrefs.setVip.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elrelin.photo.enhanceimage.App;
import com.elrelin.photo.enhanceimage.bean.EditHistory;
import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.photo.fix.color.enhancepics.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import app.bootstrap.AppInitKt;
import app.dialog.ConfirmIconDialog;
import app.effect.EffectMode;
import app.image.ImageUtil;
import app.image.VipPrefs;
import app.upload.Pictures;
import app.viewmodel.EditViewModel;
import pay.sdk.BillingStandIn;
import pay.sdk.PaySdk;
import imageserver.ImageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Picture confirm, editor with the image-server stand-in, save and result, driven from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceFlowTest {
    /**
     * Created in startServer and stopped in stopServer, so no test reaches another test's server.
     */
    private ImageServer server;
    /**
     * Set by confirm; start, current, dialog and preview all read activity and nav, so confirm
     * must run before any of them.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavController nav;

    /**
     * Preferences are cleared first because they outlive an earlier test's application; the image
     * requests are then pointed at this test's own server.
     */
    @Before
    public void startServer() throws Exception {
        VipPrefs.prefs.edit().clear().commit();
        BillingStandIn.get(); // before home's first VIP check
        server = new ImageServer();
        useImageServer(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets the URL and then initialises the network layer again; the tests that call this a second
     * time with a silent socket's address move the app away from the server started in
     * startServer.
     */
    private static void useImageServer(String baseUrl) {
        AppInitKt.setImageBaseUrl(baseUrl);
        AppInitKt.initNetWork(App.getInstance());
    }

    /**
     * Runs the main looper's tasks due in the next 100 ms of looper time; that is enough for
     * navigation and fragment transactions, but the progress, slider and banner timings are
     * advanced separately by the tests that check them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The album's choice, as AlbumItemClickListener leaves it, then the confirm screen. */
    private void confirm(File picture, EffectMode mode) throws Exception {
        confirm(Uri.fromFile(picture), mode);
    }

    /**
     * A fresh MainActivity is built, and the mode and picture are set on its view model before
     * navigating, so the confirm screen finds them when it opens. Home is navigated to first, so
     * back or leave from later screens lands there. Returns only once the confirm image holds a
     * drawable.
     */
    private void confirm(Uri picture, EffectMode mode) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        EditViewModel viewModel = new ViewModelProvider(activity).get(EditViewModel.class);
        viewModel.selectedType.setValue(mode);
        viewModel.resultUri.setValue(picture);
        // The nav host fragment's controller is kept in nav for every destination assertion that
        // follows.
        nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        nav.navigate(R.id.action_splashFragment_to_homeFragment);
        idle();
        nav.navigate(R.id.picConfirmFragment);
        idle();
        ImageView image = activity.findViewById(R.id.image);
        Pictures.waitFor(() -> image.getDrawable() != null);
    }

    /**
     * Presses the inner button of the shadow_button include on the confirm screen, which starts
     * processing, then lets the looper settle.
     */
    private void start() {
        activity.findViewById(R.id.shadow_button).findViewById(R.id.button).performClick();
        idle();
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the screen now shown,
     * such as the editor whose left_uri argument tests read.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Idles first so that a dialog shown by a posted task is committed; returns null when the
     * current screen has no fragment tagged confirm, which tests use to check that no dialog
     * appeared.
     */
    private ConfirmIconDialog dialog() {
        idle();
        return (ConfirmIconDialog) current().getChildFragmentManager().findFragmentByTag("confirm");
    }

    /**
     * Sends one event at the view-local point, using the current uptime as both down time and
     * event time; a down then an up at the same point acts as a tap, and a down alone keeps the
     * press held.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Assumes the full preview shows a BitmapDrawable; any other drawable makes the cast throw.
     */
    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_preview)).getDrawable()).getBitmap();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * A 60 x 40 grey ramp over 0..255 is colourised. Save must become enabled, the progress
     * overlay must be gone, and more than half of the 2400 pixels of the preview must be coloured.
     */
    @Test
    public void colouriseShowsProgressThenTheResultToCompare() throws Exception {
        confirm(Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255), EffectMode.COLOUR);
        assertEquals("Colourise", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        start();
        assertEquals(R.id.editorFragment, nav.getCurrentDestination().getId());
        View save = activity.findViewById(R.id.right_btn);
        Pictures.waitFor(save::isEnabled);
        // Once the save button is enabled, the progress overlay must already be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.anim_container).getVisibility());
        // the result is revealed by the slider running from the right edge to the middle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5000, ((ImageCompareView) activity.findViewById(R.id.compareview)).seekBar.progress);
        // a tap on the compare view opens the full preview of the result
        View compare = activity.findViewById(R.id.compareview);
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.full_preview).getVisibility());
        assertEquals(60, preview().getWidth());
        // 60 * 40 / 2 is 1200, so at least 1201 of the 2400 preview pixels must have colour.
        assertTrue("the result is in colour", Pictures.colourfulPixels(preview()) > 60 * 40 / 2);
        // pressing shows the grey original, releasing the result again
        View hold = activity.findViewById(R.id.btn_compare);
        TextView tips = activity.findViewById(R.id.tv_compare_tips);
        touch(hold, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals("Before", tips.getText().toString());
        // Holding the button swaps in the grey original, which has no coloured pixel at all.
        assertEquals(0, Pictures.colourfulPixels(preview()));
        touch(hold, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("After", tips.getText().toString());
        assertTrue(Pictures.colourfulPixels(preview()) > 0);
    }

    /**
     * An 800 x 600 ramp held to 100..150 must come back fitted to the preview box, with its red
     * channel spread below 60 and above 200.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Bitmap.createBitmap with a scale and JPEG encoding, as on a device
    public void enhanceScalesDownToThePreviewAndStretchesTheContrast() throws Exception {
        confirm(Pictures.greyRamp(App.getInstance(), 800, 600, 100, 150), EffectMode.ENHANCE);
        start();
        Pictures.waitFor(() -> nav.getCurrentDestination().getId() == R.id.editorFragment);
        View save = activity.findViewById(R.id.right_btn);
        Pictures.waitFor(save::isEnabled);
        View compare = activity.findViewById(R.id.compareview);
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        // the preview box is 360 x 480 dp, so the longer edge became 360 px at this density
        assertEquals(360, preview().getWidth());
        // 800:600 is 4:3, so a width of 360 gives a height of 270.
        assertEquals(270, preview().getHeight());
        int[] range = Pictures.redRange(preview());
        assertTrue("contrast stretched from 100..150 to " + range[0] + ".." + range[1], range[0] < 60 && range[1] > 200);
    }

    /**
     * A content URI with no file path behind it must reach the editor unchanged as its left_uri
     * argument and still be processed.
     */
    @Test
    public void aPictureFromAProviderWithoutAPathGoesOnByItsUri() throws Exception {
        Uri picture = Pictures.Provider.uri(Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255));
        confirm(picture, EffectMode.COLOUR);
        start();
        assertEquals(R.id.editorFragment, nav.getCurrentDestination().getId());
        assertEquals(picture, current().requireArguments().getParcelable("left_uri"));
        View save = activity.findViewById(R.id.right_btn);
        Pictures.waitFor(save::isEnabled);
        assertTrue("the picture was processed", save.isEnabled());
    }

    /**
     * Clearing the confirm image's Glide request removes its drawable, as if the preview had not
     * loaded yet; start must still navigate and pass the picture's file URI on.
     */
    @Test
    public void startBeforeThePreviewIsShownGoesOnToTheEditor() throws Exception {
        File picture = Pictures.greyRamp(App.getInstance(), 60, 40, 100, 150);
        confirm(picture, EffectMode.ENHANCE);
        com.bumptech.glide.Glide.with(activity).clear((View) activity.findViewById(R.id.image));
        start();
        Pictures.waitFor(() -> nav.getCurrentDestination().getId() == R.id.editorFragment);
        assertEquals(Uri.fromFile(picture), current().requireArguments().getParcelable("left_uri"));
    }

    /**
     * A file of 12 MB, between 10 and 30 MB, must be reduced before processing. The editor gets
     * the cache file that ImageUtil names for this URI in FILE_SIZE mode, and that file is under
     * 10 MB.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // one descriptor decoded twice, as on a device
    public void aPictureOf10To30MbIsDownSampledFirst() throws Exception {
        File picture = Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255);
        try (RandomAccessFile file = new RandomAccessFile(picture, "rw")) {
            // Growing the file keeps the picture's own bytes at the front, so it still decodes
            // while its length reads as 12 MB.
            file.setLength(12L * 1024 * 1024);
        }
        confirm(picture, EffectMode.COLOUR);
        start();
        Pictures.waitFor(() -> nav.getCurrentDestination().getId() == R.id.editorFragment);
        String cached = ImageUtil.instance.getCachePath(App.getInstance(), Uri.fromFile(picture), ImageUtil.SizeMode.FILE_SIZE);
        assertEquals(Uri.fromFile(new File(cached)), current().requireArguments().getParcelable("left_uri"));
        assertTrue(new File(cached).length() < 10L * 1024 * 1024);
        View save = activity.findViewById(R.id.right_btn);
        Pictures.waitFor(save::isEnabled);
    }

    /** A grey picture colourised in the editor; returns the save button, once enabled. */
    private View colourised() throws Exception {
        // The user is not VIP here unless the calling test made them so, which decides whether
        // save opens the shop.
        confirm(Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255), EffectMode.COLOUR);
        start();
        View save = activity.findViewById(R.id.right_btn);
        Pictures.waitFor(save::isEnabled);
        return save;
    }

    /**
     * A non-VIP user's first save opens the buy-VIP container and stays in the editor. After
     * setVip, the second save inserts into MediaStore, writes the JPEG, stores one history row
     * pointing at the saved URI and moves to the result screen, where sharing depends on the
     * network.
     */
    @Test
    public void saveAsksForVipThenWritesTheMediaStoreAndHistoryAndShowsTheResult() throws Exception {
        View save = colourised();

        save.performClick();
        idle();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(ContainerActivity.OpenTarget.TARGET_BUY_VIP_FRAGMENT, buy.getSerializableExtra("TARGET"));
        assertEquals(R.id.editorFragment, nav.getCurrentDestination().getId());

        VipPrefs.setVip();
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver's insert is expected to yield the URI built on the next line; its
        // streams are registered before the save, so the bytes written are captured and can be
        // read back.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(activity.getContentResolver()).registerOutputStream(saved, written);
        // The input supplier serves what the save wrote, so the result screen can load the saved
        // image.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(saved, () -> new ByteArrayInputStream(written.toByteArray()));
        save.performClick();
        Pictures.waitFor(() -> nav.getCurrentDestination().getId() == R.id.resultFragment);

        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("pictureLive_\\d+\\.jpg"));
        assertTrue("the result's JPEG was written", written.size() > 0);
        // Newest first by updateTime; a single row shows the save wrote history once.
        List<EditHistory> history = LitePal.order("updateTime desc").find(EditHistory.class);
        assertEquals(1, history.size());
        assertEquals(saved.toString(), history.get(0).getProcessedUri());
        assertEquals(1, history.get(0).getFunctionType());
        ImageView image = activity.findViewById(R.id.image);
        Pictures.waitFor(() -> image.getDrawable() != null);
        assertEquals("Colourise", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // share: an image intent while the network is up, else the toast
        View share = activity.findViewById(R.id.bottom_button).findViewById(R.id.button);
        share.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // With no active network, the same button shows the toast and starts no activity.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        share.performClick();
        assertEquals("The network is unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Back from the result screen returns to home, not to the editor.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
    }

    /**
     * Becoming VIP outside the purchase flow and then pausing and resuming must not start a save
     * on its own. A later network loss must not raise the error dialog, because processing has
     * already finished.
     */
    @Test
    public void onceTheResultIsThereAResumeSavesNothingAndANetworkLossAsksNothing() throws Exception {
        View save = colourised();
        VipPrefs.setVip();
        controller.pause().resume();
        idle();
        assertTrue("no save started by itself", save.isClickable());
        assertEquals(R.id.editorFragment, nav.getCurrentDestination().getId());
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(null, dialog());
    }

    /**
     * The save opens the shop, the permanent pay button sends a request, the billing server marks
     * the logged-in open id as VIP with -1, and a success reply finishes the shop. Resuming the
     * editor then saves on its own, a second picture saves without the shop, and a new launch
     * skips splash and lands on home.
     */
    @Test
    public void aPaymentUnlocksTheEditorsSaveAndTheNextLaunchGoesHome() throws Exception {
        // Looper idling would otherwise run that endless animation's frames and never finish.
        ShadowChoreographer.setPaused(true); // the buy-VIP screen's light sweep loops for ever
        List<BaseReq> sent = BuyVipFragmentTest.weChatInstalled();
        try {
            colourised().performClick();
            idle();
            Intent buy = shadowOf(activity).getNextStartedActivity();
            // The editor is paused while the shop is in front, so its resume later is what
            // triggers the pending save.
            controller.pause();
            ContainerActivity shop = Robolectric.buildActivity(ContainerActivity.class, buy).setup().get();
            idle();
            shop.findViewById(R.id.btn_pay_permanent).performClick();
            BuyVipFragmentTest.until(() -> !sent.isEmpty());
            // WeChat took the money: the billing server knows the account as VIP, WeChat answers the app
            BillingStandIn.get().setVip(PaySdk.getLoginInfo().getOpenId(), -1);
            BuyVipFragmentTest.weChatPaid(BaseResp.ErrCode.ERR_OK);
            BuyVipFragmentTest.until(shop::isFinishing);

            // back in the editor, the save runs by itself
            controller.resume();
            BuyVipFragmentTest.until(() -> nav.getCurrentDestination().getId() == R.id.resultFragment);
            // a later save needs no purchase
            colourised().performClick();
            BuyVipFragmentTest.until(() -> nav.getCurrentDestination().getId() == R.id.resultFragment);
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            // the next launch skips the offer
            MainActivity next = BuyVipFragmentTest.launch();
            BuyVipFragmentTest.until(() -> !(BuyVipFragmentTest.shown(next) instanceof SplashFragment));
            Fragment shown = BuyVipFragmentTest.shown(next);
            assertTrue(shown + " for " + PaySdk.getLoginInfo(), shown instanceof HomeFragment);
        } finally {
            // The WeChat setup is shared with BuyVipFragmentTest, so it is restored even when an
            // assertion fails.
            BuyVipFragmentTest.restoreWeChat();
        }
    }

    /**
     * With no network, start stays on the confirm screen and the error banner slides fully in
     * within 600 ms. After about 3.1 s more its top margin is negative again, so it has slid back
     * out.
     */
    @Test
    public void noNetworkSlidesTheBannerInAndAway() throws Exception {
        confirm(Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255), EffectMode.COLOUR);
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        View banner = activity.findViewById(R.id.ll_network_wrror);
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, ((android.widget.FrameLayout.LayoutParams) banner.getLayoutParams()).topMargin);
        assertEquals(R.id.picConfirmFragment, nav.getCurrentDestination().getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(((android.widget.FrameLayout.LayoutParams) banner.getLayoutParams()).topMargin < 0);
    }

    /**
     * A file grown past 30 MB is refused with a dialog. Its left button closes it and stays on
     * confirm; its right button, Choose again, goes home.
     */
    @Test
    public void aPictureOver30MbAsksToChooseAgain() throws Exception {
        File picture = Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255);
        try (RandomAccessFile file = new RandomAccessFile(picture, "rw")) {
            file.setLength(31L * 1024 * 1024);
        }
        confirm(picture, EffectMode.COLOUR);
        start();
        ConfirmIconDialog dialog = dialog();
        assertNotNull(dialog);
        assertEquals("Choose again", ((TextView) dialog.requireView().findViewById(R.id.btn_right)).getText().toString());
        dialog.requireView().findViewById(R.id.btn_left).performClick();
        idle();
        assertEquals(R.id.picConfirmFragment, nav.getCurrentDestination().getId());
        start();
        dialog().requireView().findViewById(R.id.btn_right).performClick();
        idle();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void aServerErrorOffersRetryOrHome() throws Exception {
        File text = new File(App.getInstance().getCacheDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "not a picture".getBytes());
        confirm(Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255), EffectMode.COLOUR);
        // A text file replaces the picture; popping and navigating again rebuilds the confirm
        // screen so it reads the new URI, and processing then fails on the server.
        new ViewModelProvider(activity).get(EditViewModel.class).resultUri.setValue(Uri.fromFile(text));
        nav.popBackStack();
        idle();
        nav.navigate(R.id.picConfirmFragment);
        idle();
        start();
        Pictures.waitFor(() -> dialog() != null);
        ConfirmIconDialog first = dialog();
        assertEquals("Retry", ((TextView) first.requireView().findViewById(R.id.btn_right)).getText().toString());
        first.requireView().findViewById(R.id.btn_right).performClick();
        // Comparing identities shows that retry replaced the dialog, rather than leaving the first
        // one up.
        Pictures.waitFor(() -> dialog() != null && dialog() != first);
        assertNotSame("retry sent the picture again and failed again", first, dialog());
        dialog().requireView().findViewById(R.id.btn_left).performClick();
        idle();
        assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void losingTheNetworkWhileProcessingShowsTheErrorDialog() throws Exception {
        // A loopback socket with a backlog of 1 takes the connection but never answers, so the
        // request hangs until the network loss is broadcast.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            useImageServer("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/");
            confirm(Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255), EffectMode.COLOUR);
            start();
            shadowOf(connectivity()).setActiveNetworkInfo(null);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            ConfirmIconDialog dialog = dialog();
            // Two broadcasts are sent, and the count of ConfirmIconDialog fragments must still be
            // one.
            assertEquals("one dialog, not one a change", 1, current().getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ConfirmIconDialog).count());
            assertEquals("Network error, the picture could not be processed",
                    ((TextView) dialog.requireView().findViewById(R.id.dialog_title)).getText().toString());
        }
    }

    @Test
    public void backWhileProcessingAsksToWaitOrLeave() throws Exception {
        // The same silent socket keeps processing running, so back meets an unfinished job.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            useImageServer("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/");
            confirm(Pictures.greyRamp(App.getInstance(), 60, 40, 0, 255), EffectMode.COLOUR);
            start();
            // the server keeps silent: the bar runs on to 90 % and waits there
            assertEquals(View.VISIBLE, activity.findViewById(R.id.anim_container).getVisibility());
            assertFalse(activity.findViewById(R.id.right_btn).isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            assertEquals(90, ((android.widget.ProgressBar) activity.findViewById(R.id.pb_loading)).getProgress());
            // Back during processing asks before leaving; Wait keeps the editor, and the left
            // button on a second back leaves for home.
            activity.getOnBackPressedDispatcher().onBackPressed();
            ConfirmIconDialog prompt = dialog();
            assertEquals("Wait", ((TextView) prompt.requireView().findViewById(R.id.btn_right)).getText().toString());
            prompt.requireView().findViewById(R.id.btn_right).performClick();
            idle();
            assertEquals(R.id.editorFragment, nav.getCurrentDestination().getId());
            activity.getOnBackPressedDispatcher().onBackPressed();
            dialog().requireView().findViewById(R.id.btn_left).performClick();
            idle();
            assertEquals(R.id.homeFragment, nav.getCurrentDestination().getId());
        }
    }
}
