/*
 * Resumes a payment after a WeChat auth step. On success it starts the payment with the kept
 * params and listener. On failure it shows a long network-error toast and reports onFailure.
 */
package pay.sdk;

import android.content.Context;
import android.widget.Toast;

import com.photo.fix.color.enhancepics.R;

import app.billing.purchase.PurchaseParams;
import app.privacy.dialog.ToastHelper;
import pay.sdk.wechat.WxAuthListener;

public final class RetryablePayListener implements WxAuthListener {

    public final PayListener callback;

    public final PurchaseParams params;

    public RetryablePayListener(PayListener callback, PurchaseParams params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        PaySdk.payManager.startPay(this.params, this.callback);
    }

    @Override
    public void onError(int errorCode) {
        Context context = ToastHelper.appContext;
        String text = context.getString(R.string.net_error);
        ToastHelper.showToast(context, text, Toast.LENGTH_LONG);
        // The caller hears of the failure here because startPay is never reached.
        this.callback.onFailure();
    }
}
