/*
 * Static entry point holding the host Application and AppInfo, a lazily created event tracker and
 * debug flag, and the shared WxPayManager. login reads the stored user's openId and asks
 * WxApiManager to re-check VIP status, while getLoginInfo reads the same stored record through
 * LoginStore. app and appInfo must be assigned before any getter that needs them runs, including
 * the static setup of WxApiManager.
 */
package pay.sdk;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import kotlin.LazyKt;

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

    public static final kotlin.Lazy<EventTracker> eventTracker = LazyKt.lazy(EventTrackerProvider.INSTANCE);

    public static final WxPayManager payManager = new WxPayManager();

    public static final kotlin.Lazy<Boolean> debugFlag = LazyKt.lazy(DebugFlagProvider.INSTANCE);

    /**
     * A null callback is allowed: LoginCallbackAdapter then skips reporting, which lets callers
     * refresh the stored VIP state without waiting for a result.
     */
    public static final void login(LoginResultCallback callback) {
        // Stays "" when no user is stored or the stored user has no openId; the server check is
        // sent either way.
        String openId = "";
        UserInfo userInfo = new Gson().fromJson(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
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

    /**
     * Throws UninitializedPropertyAccessException when app was never assigned; the throw null line
     * is never reached.
     */
    public static final Application getApp() {
        Application application = app;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        } else {
            return application;
        }
    }

    public static final AppInfo getAppInfo() {
        AppInfo info = appInfo;
        if (info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAppInfo");
            throw null;
        } else {
            return info;
        }
    }

    public static final EventTracker getEventTracker() {
        // The tracker is built on first access and reused afterwards.
        return eventTracker.getValue();
    }

    public static final boolean isDebug() {
        return debugFlag.getValue();
    }
}
