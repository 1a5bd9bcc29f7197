/*
 * Ends the pending payment held in WxApiManager. Success tracks a pay success with the page,
 * notifies the listener and clears both fields, while an error goes to onPayError. Both paths need
 * payParams still set by startPay.
 */
package pay.sdk.wechat.impl;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import pay.sdk.EventTracker;
import pay.sdk.PayListener;
import pay.sdk.PaySdk;
import app.billing.purchase.PurchaseParams;

public final class WxPaySuccessListener implements WxPayCallback {

    @Override
    public void onSuccess() {
        PurchaseParams params = WxApiManager.payParams;
        String from = params.from;
        EventTracker tracker = PaySdk.getEventTracker();
        Pair[] pairs = new Pair[]{new Pair<>("state", "success"), new Pair<>("page", from)};
        tracker.track("pay", MapsKt.mapOf(pairs));
        PayListener listener = WxApiManager.payCallback;
        if (listener != null) {
            listener.onSuccess();
        }

        // Cleared after notifying, so the listener fires only once.
        WxApiManager.payCallback = null;
        WxApiManager.payParams = null;
    }

    @Override
    public void onError(int errorCode) {
        PurchaseParams params = WxApiManager.payParams;
        WxApiManager.instance.onPayError(errorCode, params.from);
    }
}
