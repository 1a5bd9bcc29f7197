package pay.sdk.wechat.impl;

import j.e.b.i;

import pay.sdk.LoginResultCallback;
import app.billing.model.UserInfo;
import pay.sdk.prefs.LoginInfo;

public final class LoginCallbackAdapter implements WxPayCallback {

    public final LoginResultCallback callback;

    @Override
    public void onSuccess() {
        LoginResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            i gson = new i();
            UserInfo userInfo = gson.b(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
            boolean isVip;
            if (userInfo != null) {
                isVip = userInfo.isVip();
            } else {
                isVip = false;
            }

            resultCallback.onResult(isVip);
        }

    }

    @Override
    public void onError(int response) {
        LoginResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            i gson = new i();
            UserInfo userInfo = gson.b(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
            boolean isVip;
            if (userInfo != null) {
                isVip = userInfo.isVip();
            } else {
                isVip = false;
            }

            resultCallback.onResult(isVip);
        }

    }

    public LoginCallbackAdapter(LoginResultCallback callback) {
        this.callback = callback;
    }
}
