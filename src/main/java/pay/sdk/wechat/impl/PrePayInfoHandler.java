package pay.sdk.wechat.impl;

import android.util.Log;

import g0.p.b.l;

import pay.sdk.PaySdk;
import app.billing.network.Callback;
import app.billing.response.ApiResult;

public final class PrePayInfoHandler implements Callback {

    public final l handler;

    @Override
    public void onSuccess(Object t) {
        ApiResult result = (ApiResult) t;
        if (PaySdk.isLoggedIn()) {
            String msg = "PrePayInfo:" + result;
            if (PaySdk.isLoggedIn()) {
                Log.d("pay", "[WxApiManager] " + msg);
            }
        }

        this.handler.f(result.getResult());
    }

    @Override
    public void onError(int response) {
        this.handler.f(null);
    }

    public PrePayInfoHandler(l handler) {
        this.handler = handler;
    }
}
