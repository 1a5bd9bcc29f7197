/*
 * Shared WeChat state and notification hub. Its static block creates and registers the IWXAPI on
 * first use of the class, so the app and appInfo fields of PaySdk must already be set. The static
 * fields hold the one pending payment and the login listener. The onLogin and onPay methods track
 * an event, notify the listener once and clear it. requestLogin runs the server VIP check, whose
 * result WxLoginCheckCallback stores before the caller hears.
 */
package pay.sdk.wechat.impl;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import pay.sdk.LoginListener;
import pay.sdk.LoginResultCallback;
import pay.sdk.EventTracker;
import pay.sdk.PayListener;
import pay.sdk.PaySdk;
import app.billing.network.ApiClient;
import app.billing.network.VipObserver;
import app.billing.purchase.PurchaseParams;

public final class WxApiManager {

    public static final WxApiManager instance = new WxApiManager();

    public static IWXAPI wxApi;

    public static PurchaseParams payParams;

    public static PayListener payCallback;

    public static LoginListener loginCallback;

    public final void login(String openId, LoginResultCallback callback) {
        // Wraps the result callback so it receives the stored VIP flag after the check.
        this.requestLogin(openId, new LoginCallbackAdapter(callback));
    }

    /**
     * openId may be empty; the check runs on the io scheduler and is observed on the main thread.
     */
    public final void requestLogin(String openId, WxPayCallback callback) {
        String pkg = PaySdk.getAppInfo().getPackageName();
        WxLoginCheckCallback checkCallback = new WxLoginCheckCallback(callback);
        ((ApiClient) ApiClient.Companion.instance.getValue()).getApiService().checkVipStatus(pkg, openId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VipObserver(checkCallback));
    }

    public static final void onLoginSuccess(WxApiManager manager) {
        EventTracker tracker = PaySdk.getEventTracker();
        tracker.track("login", MapsKt.mapOf(new Pair<>("state", "success")));
        LoginListener listener = loginCallback;
        if (listener != null) {
            listener.onSuccess();
        }

        // Clearing makes the notification one-shot: a later success or error finds no listener.
        loginCallback = null;
    }

    public final void onLoginError(int code) {
        EventTracker tracker = PaySdk.getEventTracker();
        // Tracked as error_ plus the code, so for example 10003 becomes error_10003.
        String state = "error_" + code;
        tracker.track("login", MapsKt.mapOf(new Pair<>("state", state)));
        LoginListener listener = loginCallback;
        if (listener != null) {
            listener.onError(code);
        }

        loginCallback = null;
    }

    public final void onPayError(int code, String from) {
        EventTracker tracker = PaySdk.getEventTracker();
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("state", "error_" + code);
        pairs[1] = new Pair<>("page", from);
        tracker.track("pay", MapsKt.mapOf(pairs));
        PayListener listener = payCallback;
        if (listener != null) {
            listener.onFailure();
        }

        // Clearing both ends the pending payment; WxPaySuccessListener reads payParams, so its
        // callbacks only work before this point.
        payCallback = null;
        payParams = null;
    }

    static {
        // Uses the host Application and the WeChat app id from AppInfo, and registers the same id
        // before the API is stored for later use.
        IWXAPI api = WXAPIFactory.createWXAPI(PaySdk.getApp(), PaySdk.getAppInfo().getWxAppId(), false);
        api.registerApp(PaySdk.getAppInfo().getWxAppId());
        wxApi = api;
    }
}
