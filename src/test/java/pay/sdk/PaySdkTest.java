/*
 * Tests PaySdk and WxApiManager against the billing server shared through BillingStandIn. Each
 * test first makes a tourist account with BillingStandIn.visit; login and requestLogin turn the
 * SDK's callbacks into values through an AtomicReference that BillingStandIn.await fills while it
 * runs the main looper. The tests check the saved tourist login, VIP status before and after the
 * server marks the account, and the error codes for an unknown account and for a stopped server.
 */
package pay.sdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.billing.model.UserInfo;
import billing.BillingServer;
import pay.sdk.prefs.LoginInfo;
import pay.sdk.wechat.impl.WxApiManager;
import pay.sdk.wechat.impl.WxPayCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
    private BillingServer server;

    @Before
    public void setUp() throws Exception {
        server = BillingStandIn.get();
    }

    private boolean login() throws Exception {
        AtomicReference<Boolean> vip = new AtomicReference<>();
        PaySdk.login(vip::set);
        // The Boolean passed to the callback is unboxed here, so a callback that never arrives
        // within await's 10 s ends in an exception.
        return BillingStandIn.await(vip);
    }

    @Test
    public void visitorFetchSavesTouristLogin() throws Exception {
        assertNull(PaySdk.getLoginInfo());
        String openId = BillingStandIn.visit();
        UserInfo user = PaySdk.getLoginInfo();
        assertEquals("Tourist", user.getNickname());
        assertFalse(user.isVip());
        assertTrue(openId.length() > 0);
        assertEquals(openId, LoginInfo.getOpenId());
    }

    @Test
    public void loginChecksVipStatusUnpaidThenVip() throws Exception {
        String openId = BillingStandIn.visit();
        assertFalse(login());
        assertFalse(PaySdk.getLoginInfo().isVip());

        // 86,400,000 ms is one day, so the VIP ends a day from now; the same value must come back
        // unchanged as vipFinishAt.
        long finish = System.currentTimeMillis() + 86_400_000L;
        server.setVip(openId, finish);
        assertTrue(login());
        UserInfo user = PaySdk.getLoginInfo();
        assertTrue(user.isVip());
        assertEquals(finish, user.getVipFinishAt());
        assertEquals(openId, user.getOpenId());
    }

    /**
     * Returns 0 on success or the code given to onError.
     */
    private int requestLogin(String openId) throws Exception {
        AtomicReference<Integer> answer = new AtomicReference<>();
        WxApiManager.instance.requestLogin(openId, new WxPayCallback() {
            public void onSuccess() { answer.set(0); }
            public void onError(int response) { answer.set(response); }
        });
        return BillingStandIn.await(answer);
    }

    @Test
    public void failuresReachObserversErrorCode() throws Exception {
        String openId = BillingStandIn.visit();
        // An openId the server does not know comes back as 404.
        assertEquals(404, requestLogin("unknown"));
        server.stop();
        try {
            // With the server stopped the request gets no answer and the callback receives 10001;
            // restart in finally brings a server back on the same port for later tests even if the
            // assertion fails.
            assertEquals(10001, requestLogin(openId));
        } finally {
            BillingStandIn.restart();
        }
    }
}
