package pay.sdk.wechat.impl;

import j.e.b.i;

import pay.sdk.LoginResultCallback;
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
    public void onSuccess(Object t) {
        ApiResult result = (ApiResult) t;
        i gson = new i();
        LoginInfo store = LoginInfo.INSTANCE;
        UserInfo storedInfo = gson.b(store.getString("login_info", ""), UserInfo.class);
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
            String json = (new i()).f(userInfo);
            store.saveLoginInfo(json);
            PaySdk.login((LoginResultCallback) null);
            WxApiManager.onLoginSuccess(WxApiManager.instance);
        } else {
            // VIP account stored: bind the WeChat openId to it
            UserInfo userInfo = (UserInfo) result.getResult();
            String json = (new i()).f(userInfo);
            store.saveLoginInfo(json);
            String openId = store.getOpenId();
            String wxOpenId = ((UserInfo) result.getResult()).getOpenId();
            WxBindCallback bindCallback = new WxBindCallback(new WxLoginErrorHandler(result), wxOpenId);
            ((ApiClient) ApiClient.Companion.instance.getValue()).getApiService().bindWx(openId, wxOpenId)
                    .e(f0.a.a.g.a.a_4).a(f0.a.a.a.a.b.a()).c(new BindObserver(bindCallback));
        }

    }

    @Override
    public void onError(int response) {
        WxApiManager.instance.onLoginError(response);
    }
}
