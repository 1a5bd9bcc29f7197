/*
 * Adapts the product-list Observable to a Callback. A thrown error reports 10001, a ret other than
 * 200 reports that ret, and an empty product list reports 10002. onSuccess receives the whole
 * ProductListResult, and callers read the items through getResult.
 */
package app.billing.network;

import app.billing.response.ProductListResult;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ProductObserver implements Observer {
    public final Callback<ProductListResult> callback;

    @Override
    public final void onComplete() {
    }

    public ProductObserver(Callback<ProductListResult> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        this.callback.onError(10001);
    }

    @Override
    public final void onNext(Object obj) {
        ProductListResult productListResult = (ProductListResult) obj;
        if (productListResult.getRet() != 200) {
            this.callback.onError(productListResult.getRet());
        } else if (!productListResult.hasResult()) {
            this.callback.onError(10002);
        } else {
            this.callback.onSuccess(productListResult);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
