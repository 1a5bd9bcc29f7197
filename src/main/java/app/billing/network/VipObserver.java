/*
 * Adapts the VIP-status Observable to a Callback. It reports 10001 for a thrown error, the server
 * ret when it is not 200, and 10002 when a 200 response has an empty openId. Otherwise the full
 * ApiResult with its VipInfo goes to onSuccess.
 */
package app.billing.network;

import app.billing.model.VipInfo;
import app.billing.response.ApiResult;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class VipObserver implements Observer {
    public final Callback<ApiResult<VipInfo>> callback;

    @Override
    public final void onComplete() {
    }

    public VipObserver(Callback<ApiResult<VipInfo>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onError(10001);
    }

    @Override
    public final void onNext(Object obj) {
        ApiResult<VipInfo> apiResult = (ApiResult<VipInfo>) obj;
        if (apiResult.getRet() != 200) {
            this.callback.onError(apiResult.getRet());
        } else if (!apiResult.getResult().hasOpenId()) {
            this.callback.onError(10002);
        } else {
            this.callback.onSuccess(apiResult);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
