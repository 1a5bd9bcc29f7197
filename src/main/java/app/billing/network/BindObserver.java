/*
 * Turns the bind call's ApiRet stream into Callback calls. A ret of 200 means success, and any
 * other ret is passed to onError as the code. Any thrown error becomes code 10001, while
 * subscription and completion are ignored.
 */
package app.billing.network;

import app.billing.response.ApiRet;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class BindObserver implements Observer {
    public final Callback<ApiRet> callback;

    @Override
    public final void onComplete() {
    }

    public BindObserver(Callback<ApiRet> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onError(10001);
    }

    @Override
    public final void onNext(Object obj) {
        ApiRet apiRet = (ApiRet) obj;
        if (apiRet.getRet() != 200) {
            this.callback.onError(apiRet.getRet());
        } else {
            this.callback.onSuccess(apiRet);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
