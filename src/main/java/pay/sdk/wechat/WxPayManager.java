/*
 * Starts a WeChat payment. It checks that the WeChat app is installed, parks the listener and
 * params in WxApiManager, and tracks a pay start. It then asks the server for a unified order with
 * the package name, sku and stored openId. The order result flows through PrePayInfoHandler into
 * WxPayRequestBuilder, which either sends the pay request to WeChat or reports failure through
 * WxApiManager.onPayError.
 */
package pay.sdk.wechat;

import android.content.Context;
import android.widget.Toast;

import com.photo.fix.color.enhancepics.R;

import com.google.gson.Gson;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import pay.sdk.EventTracker;
import pay.sdk.PayListener;
import pay.sdk.PaySdk;
import app.billing.model.UserInfo;
import app.billing.network.ApiClient;
import app.billing.network.PayObserver;
import pay.sdk.prefs.LoginInfo;
import app.billing.purchase.PurchaseParams;
import app.privacy.dialog.ToastHelper;
import pay.sdk.wechat.impl.PrePayInfoHandler;
import pay.sdk.wechat.impl.WxApiManager;
import pay.sdk.wechat.impl.WxPayRequestBuilder;

public final class WxPayManager {

    public void startPay(PurchaseParams params, PayListener callback) {
        boolean installed = WxApiManager.wxApi.isWXAppInstalled();
        // Without WeChat only a short toast is shown; the callback is not called and nothing is
        // tracked.
        if (!installed) {
            Context context = ToastHelper.appContext;
            String text = context.getString(R.string.no_install_wx);
            ToastHelper.showToast(context, text, Toast.LENGTH_SHORT);
        } else {
            // Only one pending payment is held: a second call before the first ends replaces these
            // fields, and the success and error paths read and then clear them.
            WxApiManager.payCallback = callback;
            WxApiManager.payParams = params;
            String from = params.from;
            EventTracker tracker = PaySdk.getEventTracker();
            Pair[] pairs = new Pair[]{new Pair<>("state", "start"), new Pair<>("page", from)};
            tracker.track("pay", MapsKt.mapOf(pairs));
            String openId = "";
            Gson gson = new Gson();
            UserInfo userInfo = gson.fromJson(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
            if (userInfo != null) {
                openId = userInfo.getOpenId();
                // A stored user with no openId is sent as "", the same as a missing user.
                if (openId == null) {
                    openId = "";
                }
            }

            WxPayRequestBuilder requestBuilder = new WxPayRequestBuilder(params);
            String pkg = PaySdk.getAppInfo().getPackageName();
            String itemId = params.skuId;
            PrePayInfoHandler handler = new PrePayInfoHandler(requestBuilder);
            // The network call runs on the io scheduler and its result is delivered on the main
            // thread, where the pay request is built.
            ApiClient.Companion.instance.getValue().getApiService().unifiedOrder(pkg, itemId, openId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PayObserver(handler));
        }

    }
}
