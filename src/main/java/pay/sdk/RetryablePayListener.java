package pay.sdk;

import android.content.Context;

import com.go.purchase.R;

import app.billing.purchase.PurchaseParams;
import pay.sdk.util.ToastUtils;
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
    public void onError(int response) {
        Context context = ToastUtils.mAppContext;
        String text = context.getString(R.string.net_error);
        ToastUtils.showToast(context, text, 1);
        this.callback.onFailure();
    }
}
