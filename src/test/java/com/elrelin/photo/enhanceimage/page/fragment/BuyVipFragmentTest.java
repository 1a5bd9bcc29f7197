/*
 * Tests BuyVipFragment, reached from the splash in MainActivity or opened in ContainerActivity
 * with a from extra that picks the layout: one product from the editor, three cards from the
 * settings drawer. Payment goes through PaySdk and the WeChat API held in WxApiManager.wxApi.
 * weChatInstalled swaps in a recording proxy, weChatPaid delivers WeChat's answer, and
 * restoreWeChat, run after every test, puts the saved API back. Frames are paused, so time passes
 * only when a test idles the main looper, and until pumps the looper while answers arrive from
 * other threads.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.photo.fix.color.enhancepics.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.photo.fix.color.enhancepics.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.image.VipPrefs;
import pay.sdk.BillingStandIn;
import pay.sdk.PaySdk;
import pay.sdk.wechat.impl.WxApiManager;

@RunWith(RobolectricTestRunner.class)
public class BuyVipFragmentTest {
    /** The pay button's light sweeps for ever: frames come only as a test moves the clock. */
    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        BillingStandIn.get();
    }

    /**
     * The real API saved by weChatInstalled. It is static, so it outlives the test; restoreWeChat
     * puts it back.
     */
    private static IWXAPI weChatApi;

    /** Plays WeChat being installed: the requests sent to it are kept in the list returned. */
    public static List<BaseReq> weChatInstalled() {
        weChatApi = WxApiManager.wxApi;
        List<BaseReq> sent = new ArrayList<>();
        // The proxy answers isWXAppInstalled with true and records each sendReq argument,
        // returning the list's add result, which is true. Every other call goes to the saved API.
        // Call this once per test: a second call would save the proxy itself as the API to
        // restore.
        WxApiManager.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isWXAppInstalled")) {
                        return true;
                    }
                    if (method.getName().equals("sendReq")) {
                        return sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(weChatApi, args);
                });
        return sent;
    }

    @After
    public void weChatGone() {
        restoreWeChat();
    }

    public static void restoreWeChat() {
        // Nothing to put back when no test has swapped the API.
        if (weChatApi != null) {
            WxApiManager.wxApi = weChatApi;
        }
    }

    /** Runs the main looper, frames included, until the condition holds (the stand-in answers on other threads). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each round moves the looper clock 20 ms, frames included, and sleeps 5 ms. After 10 s
        // the final assert fails the test.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** WeChat's answer to a pay request, handed to the app's WXPayEntryActivity. */
    static WXPayEntryActivity weChatPaid(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A fresh entry activity receives the response as WeChat would hand it, and must finish
        // itself for both the success and the cancel code.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return entry;
    }

    static ActivityController<ContainerActivity> open(String from) {
        // TARGET picks the buy-VIP screen, and from picks its layout, e.g. from_edit or
        // from_setting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("TARGET", ContainerActivity.OpenTarget.TARGET_BUY_VIP_FRAGMENT).putExtra("from", from);
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static BuyVipFragment fragment(ContainerActivity activity) {
        return (BuyVipFragment) shown(activity);
    }

    public static Fragment shown(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The screen on show is the nav host's primary navigation fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A launch by a user who is not VIP and has agreed to the policy: splash leaves after 2 s. */
    public static MainActivity launch() {
        // Clears every preference, so the user is not VIP, then stores agreement so the splash
        // shows no agreement dialog.
        VipPrefs.prefs.edit().clear().putBoolean("IS_USER_AGREE_POLICY", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Waits out the countdown and taps close. */
    public static void countDownAndClose(BuyVipFragment fragment) {
        // Three seconds end the countdown so close is visible; 100 ms more let the close
        // navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        fragment.getViewBinding().btnClose.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fromSplashANonVipUserLandsHereAndCloseGoesHome() {
        MainActivity activity = launch();
        BuyVipFragment fragment = (BuyVipFragment) shown(activity);
        assertEquals("from_splash", fragment.getFrom());
        assertNotNull(fragment.requireView().findViewById(R.id.btn_pay_permanent));
        countDownAndClose(fragment);
        // Close from the splash leads home and keeps the activity.
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fromTheEditorOneProductIsOfferedBelowFeaturesAndReviews() {
        ContainerActivity activity = open("from_edit").get();
        BuyVipFragment fragment = fragment(activity);
        View root = fragment.requireView();
        // Five items in the features list and ten in the reviews list.
        assertEquals(5, fragment.getViewBinding().recyclerView.getAdapter().getItemCount());
        assertEquals(10, fragment.getViewBinding().listView.getAdapter().getItemCount());
        // the recommended product of assets/local_config: permanent, 98.00
        assertEquals("Only ¥98, use it forever", text(root, R.id.tv_pay_permanent_tips));
        assertEquals("Unlock forever", text(root, R.id.btn_pay_permanent_text));
        // The recommended product is preselected as sku 3, and the editor layout has no cards.
        assertEquals(3, fragment.selectedSku.getId());
        assertNull(root.findViewById(R.id.card_left_pay));
    }

    @Test
    public void fromTheDrawerThreeCardsAreOfferedAndATapSelectsOne() {
        ContainerActivity activity = open("from_setting").get();
        BuyVipFragment fragment = fragment(activity);
        View root = fragment.requireView();
        assertEquals("Permanent VIP", text(root, R.id.card_permanent_pay_title));
        assertEquals("98", text(root, R.id.card_permanent_pay_total));
        assertEquals("1 year VIP", text(root, R.id.card_year_pay_title));
        assertEquals("68", text(root, R.id.card_year_pay_total));
        assertEquals("1 month(s) VIP", text(root, R.id.card_3month_pay_title));
        assertEquals("18", text(root, R.id.card_3month_pay_total));
        TextView origin = root.findViewById(R.id.card_year_origin_price);
        // The year card's original price is struck through.
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View left = root.findViewById(R.id.card_left_pay);
        View middle = root.findViewById(R.id.card_middle_pay);
        assertTrue(left.isSelected());
        assertEquals(3, fragment.selectedSku.getId());

        // The left card, sku 3, starts selected; a tap on the middle card moves the selection, and
        // the sku becomes 1.
        middle.performClick();
        assertTrue(middle.isSelected());
        assertFalse(left.isSelected());
        assertEquals(1, fragment.selectedSku.getId());
    }

    @Test
    public void backIsBlockedUntilTheCountdownEndsThenCloseShuts() {
        ContainerActivity activity = open("from_edit").get();
        BuyVipFragment fragment = fragment(activity);
        View root = fragment.requireView();
        View close = root.findViewById(R.id.btn_close);
        assertEquals(View.GONE, close.getVisibility());
        // Back during the countdown is swallowed: the activity stays.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the countdown reads 2. Two seconds later it is over: close shows and the
        // countdown hides.
        assertEquals("2", text(root, R.id.tv_count_down));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_count_down_container).getVisibility());

        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementLinksOpenTheirPagesInTheContainer() {
        ContainerActivity activity = open("from_edit").get();
        View root = fragment(activity).requireView();
        root.findViewById(R.id.btn_pay_permanent_privacy_policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), privacy.getComponent().getClassName());
        // Each link starts a ContainerActivity on the web view target with its URL string; the
        // terms link also passes its title.
        assertEquals(ContainerActivity.OpenTarget.TARGET_WEBVIEW_FRAGMENT, privacy.getSerializableExtra("TARGET"));
        assertEquals(activity.getString(R.string.url_privacy_agreement), privacy.getStringExtra("url"));

        root.findViewById(R.id.btn_pay_permanent_service_term).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.text_user_agreement), terms.getStringExtra("title"));
        assertEquals(activity.getString(R.string.url_user_agreement), terms.getStringExtra("url"));
    }

    @Test
    public void withoutWeChatPayingShowsNotInstalled() throws Exception {
        ContainerActivity activity = open("from_edit").get();
        fragment(activity).requireView().findViewById(R.id.btn_pay_permanent).performClick();
        // first a visitor login at the stand-in, then the check for WeChat
        until(() -> ShadowToast.showedToast("WeChat is not installed"));
        // The visitor login made before the check stays recorded in PaySdk.
        assertEquals("Tourist", PaySdk.getLoginInfo().getNickname());
    }

    @Test
    public void theOrderBecomesAWeChatPayRequestAndPaymentClosesTheScreen() throws Exception {
        List<BaseReq> sent = weChatInstalled();
        ContainerActivity activity = open("from_setting").get();
        fragment(activity).requireView().findViewById(R.id.btn_purchase_vip).performClick();
        until(() -> !sent.isEmpty());
        // The request built from the order carries the expected app and partner ids, the
        // Sign=WXPay package, a prepay id beginning with wx and a 32-character signature.
        PayReq req = (PayReq) sent.get(0);
        assertEquals("wx0000000000000000", req.appId);
        assertEquals("1900000000", req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wx"));
        assertEquals(32, req.sign.length());

        weChatPaid(BaseResp.ErrCode.ERR_OK);
        // the VIP status is fetched again, then the screen closes
        until(activity::isFinishing);
    }

    @Test
    public void aFailedPaymentIsReportedAndTheScreenStays() throws Exception {
        List<BaseReq> sent = weChatInstalled();
        ContainerActivity activity = open("from_edit").get();
        View pay = fragment(activity).requireView().findViewById(R.id.btn_pay_permanent);
        pay.performClick();
        until(() -> sent.size() == 1);

        // A cancelled payment leaves the screen open, clears the pay callback and writes a pay
        // event with its error to stat_events in the files dir.
        weChatPaid(BaseResp.ErrCode.ERR_USER_CANCEL);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(WxApiManager.payCallback);
        String kept = new String(Files.readAllBytes(new File(activity.getFilesDir(), "stat_events").toPath()));
        assertTrue(kept, kept.contains("\"event\":\"pay\"") && kept.contains("error_-2"));

        // now logged in, a second try orders at once
        pay.performClick();
        until(() -> sent.size() == 2);
    }
}
