/*
 * Adapts the visitor call's ApiResult<String> stream to a Callback. Unlike the other observers, it
 * checks only the status. Ret 200 goes to onSuccess whatever the result string holds, another ret
 * is reported as the error code, and a thrown error is reported as 10001.
 */
package app.billing.network;

import app.billing.response.ApiResult;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ResultObserver implements Observer {
    public final Callback<ApiResult<String>> callback;

    @Override
    public final void onComplete() {
    }

    public ResultObserver(Callback<ApiResult<String>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onError(10001);
    }

    @Override
    public final void onNext(Object obj) {
        ApiResult<String> apiResult = (ApiResult<String>) obj;
        if (apiResult.getRet() != 200) {
            this.callback.onError(apiResult.getRet());
        } else {
            this.callback.onSuccess(apiResult);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
