/*
 * Stores the server's VIP check result as the current user and then reports success. The server's
 * openId, VIP flag and expiry always replace the stored ones. Nickname and avatar URL are kept
 * from the stored record, or set to "Tourist" and "" when there is none.
 */
package pay.sdk.wechat.impl;

import com.google.gson.Gson;

import app.billing.model.UserInfo;
import app.billing.model.VipInfo;
import app.billing.network.Callback;
import pay.sdk.prefs.LoginInfo;
import app.billing.response.ApiResult;

public final class WxLoginCheckCallback implements Callback {

    public final WxPayCallback callback;

    @Override
    public void onSuccess(Object data) {
        ApiResult result = (ApiResult) data;
        VipInfo checkInfo = (VipInfo) result.getResult();
        Gson gson = new Gson();
        LoginInfo store = LoginInfo.INSTANCE;
        UserInfo storedInfo = gson.fromJson(store.getString("login_info", ""), UserInfo.class);
        String json;
        if (storedInfo == null) {
            UserInfo userInfo = new UserInfo("Tourist", checkInfo.getOpenId(), "", checkInfo.isVip(), checkInfo.getVipFinishAt());
            json = (new Gson()).toJson(userInfo);
        } else {
            UserInfo userInfo = new UserInfo(storedInfo.getNickname(), checkInfo.getOpenId(), storedInfo.getHeadImgUrl(), checkInfo.isVip(), checkInfo.getVipFinishAt());
            json = (new Gson()).toJson(userInfo);
        }

        // Saved before notifying because LoginCallbackAdapter reads the VIP flag back from
        // storage.
        store.saveLoginInfo(json);
        this.callback.onSuccess();
    }

    @Override
    public void onError(int errorCode) {
        // Nothing is stored on error, so the previous record stays.
        this.callback.onError(errorCode);
    }

    public WxLoginCheckCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
