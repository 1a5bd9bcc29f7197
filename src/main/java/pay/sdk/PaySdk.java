package pay.sdk;

import android.app.Application;

import g0.p.c.h;

import j.e.b.i;
import j.f.a.g.q;

import pay.sdk.login.LoginStore;
import app.billing.model.UserInfo;
import pay.sdk.prefs.LoginInfo;
import pay.sdk.wechat.WxPayManager;
import pay.sdk.wechat.impl.LoginCallbackAdapter;
import pay.sdk.wechat.impl.WxApiManager;

public final class PaySdk {

    public static final PaySdk instance = null;

    public static Application app;

    public static AppInfo appInfo;

    public static final g0.b payClient = q.O0(PayClientProvider.INSTANCE);

    public static final WxPayManager payManager = new WxPayManager();

    public static final g0.b loggedInCheck = q.O0(IsLoggedIn.INSTANCE);

    public static final void login(LoginResultCallback callback) {
        String openId = "";
        UserInfo userInfo = new i().b(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
        if (userInfo != null) {
            String userOpenId = userInfo.getOpenId();
            if (userOpenId != null) {
                openId = userOpenId;
            }
        }
        WxApiManager.instance.requestLogin(openId, new LoginCallbackAdapter(callback));
    }

    public static final UserInfo getLoginInfo() {
        return LoginStore.getLoginInfo();
    }

    public static final Application getApp() {
        Application application = app;
        if (application == null) {
            h.l("app");
            throw null;
        } else {
            return application;
        }
    }

    public static final AppInfo getAppInfo() {
        AppInfo info = appInfo;
        if (info == null) {
            h.l("mAppInfo");
            throw null;
        } else {
            return info;
        }
    }

    public static final MapCallback getPayClient() {
        return (MapCallback) payClient.getValue();
    }

    public static final boolean isLoggedIn() {
        return (Boolean) loggedInCheck.getValue();
    }
}
