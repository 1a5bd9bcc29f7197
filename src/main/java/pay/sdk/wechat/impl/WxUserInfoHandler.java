/*
 * Handles the user returned by a WeChat login. If the stored user is missing or not VIP, the
 * WeChat user replaces it, a VIP re-check starts and login success fires at once. If the stored
 * user is VIP, the WeChat user is saved and a server bind of the stored and WeChat openIds starts,
 * which finishes in WxBindCallback. Errors become a tracked login error.
 */
package pay.sdk.wechat.impl;

import com.google.gson.Gson;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import pay.sdk.PaySdk;
import app.billing.model.UserInfo;
import app.billing.network.ApiClient;
import app.billing.network.BindObserver;
import app.billing.network.Callback;
import pay.sdk.prefs.LoginInfo;
import app.billing.response.ApiResult;
import pay.sdk.wechat.WxBindCallback;

public final class WxUserInfoHandler implements Callback {

    @Override
    public void onSuccess(Object data) {
        ApiResult result = (ApiResult) data;
        Gson gson = new Gson();
        LoginInfo store = LoginInfo.INSTANCE;
        UserInfo storedInfo = gson.fromJson(store.getString("login_info", ""), UserInfo.class);
        boolean notVip;
        if (storedInfo != null) {
            notVip = !storedInfo.isVip();
        } else {
            notVip = true;
        }

        if (notVip) {
            // No VIP account stored: take over the WeChat account
            store.setWxOpenId(((UserInfo) result.getResult()).getOpenId());
            UserInfo userInfo = (UserInfo) result.getResult();
            String json = (new Gson()).toJson(userInfo);
            store.saveLoginInfo(json);
            // The VIP check runs in the background with no listener; the login success below does
            // not wait for it.
            PaySdk.login(null);
            WxApiManager.onLoginSuccess(WxApiManager.instance);
        } else {
            // VIP account stored: bind the WeChat openId to it
            UserInfo userInfo = (UserInfo) result.getResult();
            String json = (new Gson()).toJson(userInfo);
            // The WeChat user overwrites the stored VIP record here, before the bind call is made.
            store.saveLoginInfo(json);
            String openId = store.getOpenId();
            String wxOpenId = ((UserInfo) result.getResult()).getOpenId();
            WxBindCallback bindCallback = new WxBindCallback(new WxBindResultHandler(result), wxOpenId);
            ApiClient.Companion.instance.getValue().getApiService().bindUser(openId, wxOpenId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindObserver(bindCallback));
        }

    }

    @Override
    public void onError(int errorCode) {
        // Tracks error_ plus the code, then notifies and clears the login listener.
        WxApiManager.instance.onLoginError(errorCode);
    }
}
