package pay.sdk.wechat;

import pay.sdk.login.LoginStore;
import app.billing.network.Callback;
import app.billing.response.ApiResult;

public final class VisitorLoginCallback implements Callback {

    public final WxAuthListener listener;

    @Override
    public void onSuccess(Object data) {
        ApiResult result = (ApiResult) data;
        LoginStore.saveTouristLogin((String) result.getResult());
        WxAuthListener authListener = this.listener;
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

    public VisitorLoginCallback(WxAuthListener listener) {
        this.listener = listener;
    }
}
