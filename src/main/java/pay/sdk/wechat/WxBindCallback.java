/*
 * Finishes a server bind of a WeChat openId: it records the openId, makes the stored user carry
 * it, clears "TO" and then tells the optional listener. Errors go straight to the listener.
 */
package pay.sdk.wechat;

import java.util.Objects;

import pay.sdk.login.LoginStore;
import app.billing.model.UserInfo;
import app.billing.network.Callback;
import pay.sdk.prefs.LoginInfo;

public final class WxBindCallback implements Callback {

    public final WxAuthListener listener;

    public final String wechatOpenId;

    @Override
    public void onSuccess(Object data) {
        LoginInfo store = LoginInfo.INSTANCE;
        store.setWxOpenId(this.wechatOpenId);
        String openId = this.wechatOpenId;
        UserInfo userInfo = LoginStore.getLoginInfo();
        if (userInfo == null) {
            // With no stored user a tourist record is created; that call writes "TO", which the
            // next steps clear again.
            LoginStore.saveTouristLogin(openId);
        } else if (!Objects.equals(userInfo.getOpenId(), openId)) {
            // Only the openId changes; nickname, avatar URL, VIP flag and expiry are kept.
            LoginStore.saveLoginInfo(new UserInfo(userInfo.getNickname(), openId, userInfo.getHeadImgUrl(), userInfo.isVip(), userInfo.getVipFinishAt()));
        }

        store.putString("TO", "");
        WxAuthListener authListener = this.listener;
        // listener may be null, in which case the outcome is dropped.
        if (authListener != null) {
            authListener.onSuccess();
        }

    }

    @Override
    public void onError(int errorCode) {
        WxAuthListener authListener = this.listener;
        if (authListener != null) {
            authListener.onError(errorCode);
        }

    }

    public WxBindCallback(WxAuthListener listener, String wechatOpenId) {
        this.listener = listener;
        this.wechatOpenId = wechatOpenId;
    }
}
