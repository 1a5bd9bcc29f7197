/*
 * Turns the end of a VIP status check into a LoginResultCallback call carrying the stored VIP
 * flag. Success and error take the same path, so on error the flag is whatever was stored before
 * the check. A null callback makes both methods do nothing.
 */
package pay.sdk.wechat.impl;

import com.google.gson.Gson;

import pay.sdk.LoginResultCallback;
import app.billing.model.UserInfo;
import pay.sdk.prefs.LoginInfo;

public final class LoginCallbackAdapter implements WxPayCallback {

    public final LoginResultCallback callback;

    @Override
    public void onSuccess() {
        LoginResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            Gson gson = new Gson();
            // Read after WxLoginCheckCallback has saved the server's answer, so on success this
            // reflects the fresh VIP state; a missing record counts as not VIP.
            UserInfo userInfo = gson.fromJson(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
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
    public void onError(int errorCode) {
        LoginResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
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
