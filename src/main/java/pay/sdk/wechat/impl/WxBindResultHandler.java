package pay.sdk.wechat.impl;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import pay.sdk.LoginListener;
import pay.sdk.EventTracker;
import pay.sdk.PaySdk;
import pay.sdk.login.LoginStore;
import app.billing.model.UserInfo;
import pay.sdk.prefs.LoginInfo;
import app.billing.response.ApiResult;
import pay.sdk.wechat.WxAuthListener;

public final class WxBindResultHandler implements WxAuthListener {

    public final ApiResult payInfo;

    @Override
    public void onSuccess() {
        WxApiManager.instance.login(((UserInfo) this.payInfo.getResult()).getOpenId(), new LoginRefreshCallback());
    }

    @Override
    public void onError(int errorCode) {
        UserInfo userInfo = LoginStore.getLoginInfo();
        if (userInfo == null) {
            LoginStore.saveTouristLogin(LoginInfo.INSTANCE.getOpenId());
        } else {
            LoginStore.saveLoginInfo(new UserInfo(userInfo.getNickname(), LoginInfo.INSTANCE.getOpenId(), userInfo.getHeadImgUrl(), true, userInfo.getVipFinishAt()));
        }

        EventTracker tracker = PaySdk.getEventTracker();
        String state = "bind_error_" + errorCode;
        tracker.track("login", MapsKt.mapOf(new Pair<>("state", state)));
        LoginListener listener = WxApiManager.loginCallback;
        if (listener != null) {
            listener.onBindError();
        }

        WxApiManager.loginCallback = null;
    }

    public WxBindResultHandler(ApiResult payInfo) {
        this.payInfo = payInfo;
    }
}
