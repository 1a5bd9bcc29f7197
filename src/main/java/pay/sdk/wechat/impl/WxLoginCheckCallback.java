package pay.sdk.wechat.impl;

import j.e.b.i;

import app.billing.model.UserInfo;
import app.billing.model.VipInfo;
import app.billing.network.Callback;
import pay.sdk.prefs.LoginInfo;
import app.billing.response.ApiResult;

public final class WxLoginCheckCallback implements Callback {

    public final WxPayCallback callback;

    @Override
    public void onSuccess(Object t) {
        ApiResult result = (ApiResult) t;
        VipInfo checkInfo = (VipInfo) result.getResult();
        i gson = new i();
        LoginInfo store = LoginInfo.INSTANCE;
        UserInfo storedInfo = gson.b(store.getString("login_info", ""), UserInfo.class);
        String json;
        if (storedInfo == null) {
            UserInfo userInfo = new UserInfo("Tourist", checkInfo.getOpenId(), "", checkInfo.isVip(), checkInfo.getVipFinishAt());
            json = (new i()).f(userInfo);
        } else {
            UserInfo userInfo = new UserInfo(storedInfo.getNickname(), checkInfo.getOpenId(), storedInfo.getHeadImgUrl(), checkInfo.isVip(), checkInfo.getVipFinishAt());
            json = (new i()).f(userInfo);
        }

        store.saveLoginInfo(json);
        this.callback.onSuccess();
    }

    @Override
    public void onError(int response) {
        this.callback.onError(response);
    }

    public WxLoginCheckCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
