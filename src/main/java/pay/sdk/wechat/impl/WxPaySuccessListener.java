package pay.sdk.wechat.impl;

import pay.sdk.MapCallback;
import pay.sdk.PayListener;
import pay.sdk.PaySdk;
import app.billing.purchase.PurchaseParams;

public final class WxPaySuccessListener implements WxPayCallback {

    @Override
    public void onSuccess() {
        PurchaseParams params = WxApiManager.payParams;
        String from = params.from;
        MapCallback payClient = PaySdk.getPayClient();
        g0.d[] pairs = new g0.d[]{new g0.d<>("state", "success"), new g0.d<>("page", from)};
        payClient.track("pay", g0.k.e.k(pairs));
        PayListener it = WxApiManager.payCallback;
        if (it != null) {
            it.onSuccess();
        }

        WxApiManager.payCallback = (PayListener) null;
        WxApiManager.payParams = (PurchaseParams) null;
    }

    @Override
    public void onError(int response) {
        PurchaseParams params = WxApiManager.payParams;
        WxApiManager.instance.onPayError(response, params.from);
    }
}
