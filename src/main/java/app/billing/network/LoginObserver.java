/*
 * Adapts the login Observable to a Callback. Transport or parsing failures report 10001, and a ret
 * other than 200 reports that ret. A 200 response whose user has an empty openId reports 10002.
 * Only in the remaining case does the whole ApiResult go to onSuccess.
 */
package app.billing.network;

import app.billing.model.UserInfo;
import app.billing.response.ApiResult;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 用户登录
 */
public final class LoginObserver implements Observer {
    public final Callback<ApiResult<UserInfo>> callback;

    @Override
    public final void onComplete() {
    }

    public LoginObserver(Callback<ApiResult<UserInfo>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onError(10001);
    }

    @Override
    public final void onNext(Object obj) {
        ApiResult<UserInfo> apiResult = (ApiResult<UserInfo>) obj;
        if (apiResult.getRet() != 200) {
            this.callback.onError(apiResult.getRet());
        } else if (!apiResult.getResult().hasOpenId()) {
            // A 200 answer without an openId is still unusable, so it gets its own code.
            this.callback.onError(10002);
        } else {
            this.callback.onSuccess(apiResult);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
