package pay.sdk.wechat.impl;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import j.f.a.g.q;

import pay.sdk.LoginListener;
import pay.sdk.LoginResultCallback;
import pay.sdk.MapCallback;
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
        this.requestLogin(openId, (WxPayCallback) (new LoginCallbackAdapter(callback)));
    }

    public final void requestLogin(String openId, WxPayCallback callback) {
        String pkg = PaySdk.getAppInfo().getPackageName();
        WxLoginCheckCallback checkCallback = new WxLoginCheckCallback(callback);
        ((ApiClient) ApiClient.Companion.instance.getValue()).getApiService().checkVip(pkg, openId)
                .e(f0.a.a.g.a.a_4).a(f0.a.a.a.a.b.a()).c(new VipObserver(checkCallback));
    }

    public static final void onLoginSuccess(WxApiManager manager) {
        MapCallback payClient = PaySdk.getPayClient();
        payClient.track("login", q.S0(new g0.d<>("state", "success")));
        LoginListener it = loginCallback;
        if (it != null) {
            it.onConfirm();
        }

        loginCallback = (LoginListener) null;
    }

    public final void onLoginError(int code) {
        MapCallback payClient = PaySdk.getPayClient();
        String state = "error_" + code;
        payClient.track("login", q.S0(new g0.d<>("state", state)));
        LoginListener it = loginCallback;
        if (it != null) {
            it.onError(code);
        }

        loginCallback = (LoginListener) null;
    }

    public final void onPayError(int code, String from) {
        MapCallback payClient = PaySdk.getPayClient();
        g0.d[] pairs = new g0.d[2];
        pairs[0] = new g0.d<>("state", "error_" + code);
        pairs[1] = new g0.d<>("page", from);
        payClient.track("pay", g0.k.e.k(pairs));
        PayListener it = payCallback;
        if (it != null) {
            it.onFailure();
        }

        payCallback = (PayListener) null;
        payParams = (PurchaseParams) null;
    }

    static {
        IWXAPI api = WXAPIFactory.createWXAPI(PaySdk.getApp(), PaySdk.getAppInfo().getWxAppId(), false);
        api.registerApp(PaySdk.getAppInfo().getWxAppId());
        wxApi = api;
    }
}
