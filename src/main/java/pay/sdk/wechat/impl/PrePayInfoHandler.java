/*
 * Unwraps the unified-order response and hands its payload to the wrapped function. On a network
 * error it passes null instead, so the function reports a pay failure.
 */
package pay.sdk.wechat.impl;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import pay.sdk.PaySdk;
import app.billing.network.Callback;
import app.billing.response.ApiResult;

public final class PrePayInfoHandler implements Callback {

    public final Function1 handler;

    @Override
    public void onSuccess(Object data) {
        // In debug builds the whole response is logged under the pay tag.
        ApiResult result = (ApiResult) data;
        if (PaySdk.isDebug()) {
            String msg = "PrePayInfo:" + result;
            if (PaySdk.isDebug()) {
                Log.d("pay", "[WxApiManager] " + msg);
            }
        }

        // The payload may still be null; WxPayRequestBuilder treats that like an error.
        this.handler.invoke(result.getResult());
    }

    @Override
    public void onError(int errorCode) {
        this.handler.invoke(null);
    }

    public PrePayInfoHandler(Function1 handler) {
        this.handler = handler;
    }
}
