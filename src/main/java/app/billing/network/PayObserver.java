/*
 * Adapts the unified-order Observable to a Callback. It reports 10001 for a thrown error, the
 * server ret when it is not 200, and 10002 when a 200 response carries an empty prepay id. Only a
 * response with a usable prepay id reaches onSuccess, still wrapped in its ApiResult.
 */
package app.billing.network;

import app.billing.model.PrePayInfo;
import app.billing.response.ApiResult;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class PayObserver implements Observer {
    public final Callback<ApiResult<PrePayInfo>> callback;

    @Override
    public final void onComplete() {
    }

    public PayObserver(Callback<ApiResult<PrePayInfo>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onError(10001);
    }

    @Override
    public final void onNext(Object obj) {
        ApiResult<PrePayInfo> apiResult = (ApiResult<PrePayInfo>) obj;
        if (apiResult.getRet() != 200) {
            this.callback.onError(apiResult.getRet());
        } else if (!apiResult.getResult().hasPrepayId()) {
            this.callback.onError(10002);
        } else {
            this.callback.onSuccess(apiResult);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
