package pay.sdk.login;

import pay.sdk.LoginResultCallback;
import pay.sdk.PaySdk;
import pay.sdk.wechat.WxAuthListener;

public final class LogoutCallback implements WxAuthListener {

    @Override
    public void onSuccess() {
        PaySdk.login((LoginResultCallback) null);
    }

    @Override
    public void onError(int errorCode) {
    }
}
