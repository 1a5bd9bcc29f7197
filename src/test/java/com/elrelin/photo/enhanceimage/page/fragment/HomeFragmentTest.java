/*
 * Tests the home screen reached through the manifest's launcher activity: the splash agreement,
 * the drawer and back handling, storage permission requests and their denial dialogs, navigation
 * to other screens, and the header's account and VIP rows. Each test builds MainActivity through
 * start. Most tests use launchHome, which makes the user VIP and agreed, so splash moves on to
 * home within three seconds of looper time. setUp resets VIP preferences and PermissionManager's
 * pending callbacks because both are app-wide and outlive earlier tests. answerPermissions feeds
 * grants or denials back into the activity as the system would, including whether a rationale
 * should show.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.google.gson.Gson;
import com.photo.fix.color.enhancepics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.billing.model.UserInfo;
import app.dialog.ConfirmDialog;
import app.permission.PermissionManager;
import app.effect.EffectMode;
import app.image.VipPrefs;
import app.viewmodel.EditViewModel;
import billing.BillingServer;
import pay.sdk.BillingStandIn;
import pay.sdk.prefs.LoginInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Taken from BillingStandIn in setUp; the header test changes an account's VIP end time on it
     * between resumes.
     */
    private BillingServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = BillingStandIn.get();
        // app-wide state that outlives an earlier test's application
        VipPrefs.prefs.edit().clear().commit();
        PermissionManager.INSTANCE.getPendingCallbacks().clear();
    }

    /** Starts the launcher activity that the manifest names. */
    private void start() {
        Context context = RuntimeEnvironment.getApplication();
        // Checking the launch intent's component confirms the manifest names MainActivity as the
        // launcher before the activity is built with that intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    /** Starts the launcher; the agreement is given and the user made VIP, so splash goes home. */
    private HomeFragment launchHome() {
        VipPrefs.setVip();
        // With this flag set, splash needs no agreement tap, unlike in
        // vipUserLandsOnHomeAfterAgreement.
        VipPrefs.prefs.edit().putBoolean("IS_USER_AGREE_POLICY", true).commit();
        start();
        // Three seconds of looper time lets splash hand over to home, which home() then asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return home();
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private HomeFragment home() {
        // Fails the test, printing the shown fragment, when the current screen is not
        // HomeFragment.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
        return (HomeFragment) shown;
    }

    private void click(View root, int id) {
        PermissionManager.INSTANCE.setLastRequestTime(0L); // a user's taps come further apart than the 300 ms request throttle
        root.findViewById(id).performClick();
        // Idling runs the posted work the click started, such as a navigation, a dialog or a
        // permission request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the drawer's slide to its end: frames pass, and each frame's scroll step is taken. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms cover about 960 ms of slide time.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 s of real time rather than looper time, running main-looper tasks and
        // sleeping 5 ms between checks, so work on other threads can finish; the final assert
        // reports a timeout if the condition never held.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private void resume() {
        // A pause followed by a resume reruns home's resume work, which refreshes the header and
        // may offer the bind dialog.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerPermissions(boolean granted, boolean askAgain) {
        // Answers the last permission request for every permission it named. granted picks each
        // result, and askAgain sets whether a rationale should show, which separates a plain
        // denial from a permanent one. Granted permissions are also granted on the application, so
        // later checks pass without a new request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[i], askAgain);
        }
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vipUserLandsOnHomeAfterAgreement() {
        // Without the agreement flag, splash waits for its btn_right tap before going home, and
        // the header then shows the version text.
        VipPrefs.setVip();
        start();
        assertEquals(R.id.splashFragment, nav().getCurrentDestination().getId());
        click(activity.getWindow().getDecorView(), R.id.btn_right);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.id.homeFragment, nav().getCurrentDestination().getId());
        assertEquals("v1.0", home().headerViewBinding.tvVersion.getText().toString());
    }

    @Test
    public void menuOpensDrawerAndBackClosesItThenLeaves() {
        // The first back closes the open drawer and keeps the activity; the second back, with the
        // drawer shut, finishes it.
        HomeFragment home = launchHome();
        DrawerLayout drawer = home.getMViewBinding().drawerLayout;
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        click(drawer, R.id.btn_draw);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enhanceAndColouriseAskStoragePermissionThenStoreTheMode() {
        // The mode stays null until the grant, then becomes ENHANCE. With permission now held, the
        // colourise tap sets COLOUR without a new request, shown by the same last-request object.
        HomeFragment home = launchHome();
        EditViewModel model = home.mainActivityViewModel;
        click(home.requireView(), R.id.btn_image_improve);
        assertNull(model.selectedType.getValue());
        try {
            answerPermissions(true, true);
        } catch (RuntimeException notBuilt) {
            // the intro screen comes with a later issue: the navigation reached its destination
            assertTrue(notBuilt.toString(), notBuilt.toString().contains("IntroduceFragment"));
        }
        assertEquals(EffectMode.ENHANCE, model.selectedType.getValue());
        // If the grant navigated away, the test pops back so the next tap reaches home's button.
        if (nav().getCurrentDestination().getId() != R.id.homeFragment) {
            nav().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // granted now: colourise goes on at once, without a new request
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        try {
            click(home().requireView(), R.id.btn_image_coloring);
        } catch (RuntimeException notBuilt) {
            assertTrue(notBuilt.toString(), notBuilt.toString().contains("IntroduceFragment"));
        }
        assertEquals(EffectMode.COLOUR, model.selectedType.getValue());
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedStoragePermissionShowsDialogThenGoToSettings() {
        // A denial with a rationale shows a dialog whose OK button closes it. A denial without a
        // rationale then counts as permanent, so the next tap's dialog offers settings and opens
        // this package's details page; no mode is stored.
        HomeFragment home = launchHome();
        click(home.requireView(), R.id.btn_image_improve);
        answerPermissions(false, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView button = dialog.findViewById(R.id.permission_dialog_save);
        assertEquals(activity.getString(R.string.permission_dialog_btn_ok), button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        // asked again, and this time denied for good: the next tap offers the settings page
        answerPermissions(false, false);
        click(home.requireView(), R.id.btn_image_improve);
        answerPermissions(false, false);
        dialog = ShadowDialog.getLatestDialog();
        button = dialog.findViewById(R.id.permission_dialog_save);
        assertEquals(activity.getString(R.string.permission_dialog_btn_goto), button.getText().toString());
        button.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertNull(home.mainActivityViewModel.selectedType.getValue());
    }

    @Test
    public void historyAndInstructionsGoToTheirScreens() {
        launchHome();
        // Pairs of button id and expected destination id; after each route, back returns home for
        // the next one.
        int[][] routes = {{R.id.btn_history, R.id.recentFrament}, {R.id.btn_instructions, R.id.usageFragment}};
        for (int[] route : routes) {
            try {
                click(home().requireView(), route[0]);
                assertEquals(route[1], nav().getCurrentDestination().getId());
                nav().popBackStack();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException notBuilt) {
                // those screens come with later issues: the navigation reached their destination
                String screen = route[1] == R.id.recentFrament ? "RecentFragment" : "UsageFragment";
                assertTrue(notBuilt.toString(), notBuilt.toString().contains(screen));
            }
        }
    }

    @Test
    public void agreementRowsOpenTheirPages() {
        // Each agreement row opens the web view; the user agreement passes its URL string and the
        // privacy row passes its title string as arguments.
        HomeFragment home = launchHome();
        View header = home.headerViewBinding.getRoot();
        click(header, R.id.user_agreement);
        assertEquals(R.id.webviewFragment, nav().getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.url_user_agreement), nav().getBackStackEntry(R.id.webviewFragment).getArguments().getString("url"));
        nav().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        click(home().headerViewBinding.getRoot(), R.id.privacy_agreement);
        assertEquals(activity.getString(R.string.text_privacy_agreement), nav().getBackStackEntry(R.id.webviewFragment).getArguments().getString("title"));
    }

    @Test
    public void headerRefreshedOnResumeFromVipStatus() throws Exception {
        // A new user's header shows login and upgrade. After the server gives the tourist account
        // an end time one day ahead, a resume hides purchase and shows the tourist name and the
        // expiry date. An end of -1 then shows permanent VIP.
        HomeFragment home = launchHome();
        waitFor(() -> home.headerViewBinding.userVipInfo.length() > 0);
        assertEquals(activity.getString(R.string.text_login_now), home.headerViewBinding.userName.getText().toString());
        assertEquals(activity.getString(R.string.text_upgrade_Vip), home.headerViewBinding.userVipInfo.getText().toString());
        assertEquals(View.VISIBLE, home.headerViewBinding.btnPurchaseVip.getVisibility());

        String openId = BillingStandIn.visit();
        // 86,400,000 ms is one day.
        long finish = System.currentTimeMillis() + 86_400_000L;
        server.setVip(openId, finish);
        resume();
        waitFor(() -> home.headerViewBinding.btnPurchaseVip.getVisibility() == View.GONE);
        // The tourist name is built from the last six characters of the open id.
        assertEquals("Tourist_" + openId.substring(openId.length() - 6), home.headerViewBinding.userName.getText().toString());
        // The pattern yyyy-M-d writes month and day without leading zeros, matching the header's
        // text.
        String date = new SimpleDateFormat("yyyy-M-d").format(new Date(finish));
        assertEquals(date + " expires,bind WeChat to keep it", home.headerViewBinding.userVipInfo.getText().toString());

        server.setVip(openId, -1);
        resume();
        waitFor(() -> home.headerViewBinding.userVipInfo.getText().toString().startsWith("Permanent"));
        assertEquals("Permanent VIP,bind WeChat to keep it", home.headerViewBinding.userVipInfo.getText().toString());
    }

    @Test
    public void loginRowWithTokenAsksToLogOutAndClearsTheAccount() {
        // With a stored token, the login row asks to log out; the left button sets the token and
        // the saved login info to empty strings and dismisses the dialog.
        LoginInfo.setToken("wx0123456789abcdef");
        LoginInfo.saveLoginInfo(new Gson().toJson(new UserInfo("WeChat user", "wx0123456789abcdef", "", false, 0L)));
        HomeFragment home = launchHome();
        click(home.headerViewBinding.getRoot(), R.id.btn_login);
        ConfirmDialog dialog = (ConfirmDialog) home.getChildFragmentManager().findFragmentByTag("mLogoutConfirmDialog");
        assertEquals(activity.getString(R.string.title_exit_current_account), dialog.mDialogTitle.getText().toString());
        click(dialog.requireView(), R.id.btn_left);
        assertEquals("", LoginInfo.getToken());
        assertEquals("", LoginInfo.getString("login_info", ""));
        assertNull(home.getChildFragmentManager().findFragmentByTag("mLogoutConfirmDialog"));
    }

    @Test
    public void loginRowWithoutWeChatSaysNotInstalled() {
        // With no token and WeChat not reported as installed, the login row shows the
        // not-installed toast.
        HomeFragment home = launchHome();
        click(home.headerViewBinding.getRoot(), R.id.btn_login);
        assertEquals(activity.getString(R.string.no_install_wx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseRowOpensBuyVipThenBindDialogOnReturn() throws Exception {
        // The purchase row opens the buy-VIP container marked from_setting. Once a tourist account
        // exists, the first resume offers binding; the left button dismisses it and toasts that
        // WeChat is missing, and a further resume does not offer it again.
        HomeFragment home = launchHome();
        click(home.headerViewBinding.getRoot(), R.id.btn_purchase_vip);
        Intent buyVip = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), buyVip.getComponent().getClassName());
        assertEquals(ContainerActivity.OpenTarget.TARGET_BUY_VIP_FRAGMENT, buyVip.getSerializableExtra("TARGET"));
        assertEquals("from_setting", buyVip.getStringExtra("from"));

        // the purchase made a tourist account: back home, binding it to WeChat is offered once
        BillingStandIn.visit();
        resume();
        ConfirmDialog dialog = (ConfirmDialog) home.getChildFragmentManager().findFragmentByTag("mBindVipConfirmDialog");
        assertEquals(activity.getString(R.string.btn_goto_bind), dialog.mBtnLeft.getText().toString());
        click(dialog.requireView(), R.id.btn_left);
        assertNull(home.getChildFragmentManager().findFragmentByTag("mBindVipConfirmDialog"));
        assertEquals(activity.getString(R.string.no_install_wx), ShadowToast.getTextOfLatestToast());
        resume();
        assertNull(home.getChildFragmentManager().findFragmentByTag("mBindVipConfirmDialog"));
    }
}
