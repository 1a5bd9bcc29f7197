/*
 * Robolectric tests of WeChat login from the home screen's drawer, run against the billing server
 * shared through BillingStandIn. reachHome lets calls still running from earlier tests finish and
 * clears the saved login state. It then launches the app and taps the permanent pay button to
 * create a tourist account, keeps that account's openId and closes the purchase screen to reach
 * HomeFragment. weChatLogsIn captures the SendAuth request and answers it with success through
 * WXEntryActivity.onResp. The tests cover a non-VIP account taking over the WeChat user, a VIP
 * account being bound, and the contact dialog after a failed bind. The launch, screen and wait
 * helpers come from BuyVipFragmentTest.
 */
package com.photo.fix.color.enhancepics.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest.countDownAndClose;
import static com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest.launch;
import static com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest.shown;
import static com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest.until;
import static com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest.weChatInstalled;

import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragment;
import com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest;
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment;
import com.photo.fix.color.enhancepics.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import okhttp3.OkHttpClient;

import app.billing.model.UserInfo;
import app.billing.network.ApiClient;
import app.dialog.CommonAlertDialog;
import billing.BillingServer;
import pay.sdk.BillingStandIn;
import pay.sdk.PaySdk;
import pay.sdk.prefs.LoginInfo;

/** WeChat's part is played by the test: it answers the login request through WXEntryActivity.onResp. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * The same instance for every test and test class, since BillingStandIn.get starts it only
     * once.
     */
    private BillingServer server;
    private MainActivity activity;
    private HomeFragment home;
    /**
     * Kept so that touristPaid can make this exact account VIP on the server.
     */
    private String touristOpenId;

    @Before
    public void reachHome() throws Exception {
        // Choreographer frames then run only as the test moves the main looper's clock on.
        ShadowChoreographer.setPaused(true);
        server = BillingStandIn.get();
        // an earlier test's answers still on their way land first; then the app-wide state they wrote is cleared
        OkHttpClient client = (OkHttpClient) ApiClient.Companion.instance.getValue().retrofit.callFactory();
        // Waits until the app's HTTP client has no running calls, so answers to an earlier test's
        // requests cannot arrive after the state below is cleared.
        until(() -> client.dispatcher().runningCallsCount() == 0);
        // Gives the main looper 100 ms so callbacks of those finished calls run before the
        // clearing.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The login record, the "TO" entry and the token are all emptied, so the launch begins
        // with no account.
        LoginInfo.saveLoginInfo("");
        LoginInfo.putString("TO", "");
        LoginInfo.setToken("");
        activity = launch();
        // the purchase screen's pay button makes the tourist account (WeChat is not there yet)
        BuyVipFragment buyVip = (BuyVipFragment) shown(activity);
        buyVip.requireView().findViewById(R.id.btn_pay_permanent).performClick();
        // The tap only sends the request; the login info appears once the tourist answer has been
        // saved.
        until(() -> PaySdk.getLoginInfo() != null);
        touristOpenId = LoginInfo.getOpenId();
        countDownAndClose(buyVip);
        home = (HomeFragment) shown(activity);
    }

    @After
    public void weChatGone() {
        BuyVipFragmentTest.restoreWeChat();
    }

    /** The drawer's login row sends WeChat's login request; WeChat answers with an authorised code. */
    private void weChatLogsIn(String code) {
        // weChatInstalled returns the list into which sent WeChat requests are collected; the
        // drawer's login row must add its request there first.
        List<BaseReq> sent = weChatInstalled();
        home.headerViewBinding.btnLogin.performClick();
        SendAuth.Req req = (SendAuth.Req) sent.get(0);
        assertEquals("snsapi_userinfo", req.scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // A set-up WXEntryActivity receives the answer; its isFinishing shows that it closes
        // itself after passing the answer on.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /** The account becomes VIP at the stand-in; the home screen's resume fetches that status. */
    private void touristPaid() throws Exception {
        // -1 as the finish time, which aVipAccountIsBoundToWeChat later reads back as the
        // permanent VIP.
        server.setVip(touristOpenId, -1);
        // Calling onResume directly starts the status fetch without going through a real pause and
        // resume.
        home.onResume();
        until(() -> PaySdk.getLoginInfo().isVip());
    }

    @Test
    public void aNonVipAccountTakesOverTheWeChatUser() throws Exception {
        weChatLogsIn("code-take-over");
        until(() -> home.headerViewBinding.userName.getText().toString().equals("WeChat user"));
        UserInfo user = PaySdk.getLoginInfo();
        // The account in use is now one whose openId starts with "wx", and the saved token equals
        // that openId.
        assertTrue(user.getOpenId().startsWith("wx"));
        assertEquals(user.getOpenId(), LoginInfo.getToken());
    }

    @Test
    public void aVipAccountIsBoundToWeChat() throws Exception {
        touristPaid();
        weChatLogsIn("code-bind");
        // Waits for the "TO" entry to be emptied, then for the login info to reach the token's
        // account with VIP status.
        until(() -> LoginInfo.getString("TO", "").isEmpty());
        until(() -> PaySdk.getLoginInfo().getOpenId().equals(LoginInfo.getToken()) && PaySdk.getLoginInfo().isVip());
        // the stand-in moved the tourist's permanent VIP to the WeChat account
        assertEquals(-1, PaySdk.getLoginInfo().getVipFinishAt());
    }

    @Test
    public void aFailedBindShowsContactUs() throws Exception {
        touristPaid();
        // the stand-in forgets the tourist account, so binding it fails
        BillingStandIn.restart();
        // no kept-alive connection may still reach the stopped server
        ((OkHttpClient) ApiClient.Companion.instance.getValue().retrofit.callFactory()).connectionPool().evictAll();
        weChatLogsIn("code-bind-fails");
        // The dialog is added asynchronously to the home fragment's child manager under the tag
        // "showContactDialog", so its appearance is polled.
        until(() -> home.getChildFragmentManager().findFragmentByTag("showContactDialog") != null);
        CommonAlertDialog dialog = (CommonAlertDialog) home.getChildFragmentManager().findFragmentByTag("showContactDialog");
        assertEquals(activity.getString(R.string.title_connect_us), dialog.title);
    }
}
