package pay.sdk.wechat;

import android.content.Context;

import com.go.purchase.R;

import j.e.b.i;

import pay.sdk.MapCallback;
import pay.sdk.PayListener;
import pay.sdk.PaySdk;
import app.billing.model.UserInfo;
import app.billing.network.ApiClient;
import app.billing.network.PayObserver;
import pay.sdk.prefs.LoginInfo;
import app.billing.purchase.PurchaseParams;
import pay.sdk.util.ToastUtils;
import pay.sdk.wechat.impl.PrePayInfoHandler;
import pay.sdk.wechat.impl.WxApiManager;
import pay.sdk.wechat.impl.WxPayRequestBuilder;

public final class WxPayManager {

    public void startPay(PurchaseParams params, PayListener callback) {
        boolean installed = WxApiManager.wxApi.isWXAppInstalled();
        if (!installed) {
            Context context = ToastUtils.mAppContext;
            String text = context.getString(R.string.no_install_wx);
            ToastUtils.showToast(context, text, 0);
        } else {
            WxApiManager.payCallback = callback;
            WxApiManager.payParams = params;
            String from = params.from;
            MapCallback payClient = PaySdk.getPayClient();
            g0.d[] pairs = new g0.d[]{new g0.d<>("state", "start"), new g0.d<>("page", from)};
            payClient.track("pay", g0.k.e.k(pairs));
            String openId = "";
            i gson = new i();
            UserInfo userInfo = gson.b(LoginInfo.INSTANCE.getString("login_info", ""), UserInfo.class);
            if (userInfo != null) {
                openId = userInfo.getOpenId();
                if (openId == null) {
                    openId = "";
                }
            }

            WxPayRequestBuilder requestBuilder = new WxPayRequestBuilder(params);
            String pkg = PaySdk.getAppInfo().getPackageName();
            String itemId = params.skuId;
            PrePayInfoHandler handler = new PrePayInfoHandler(requestBuilder);
            ((ApiClient) ApiClient.Companion.instance.getValue()).getApiService().getPrePayInfo(pkg, itemId, openId)
                    .e(f0.a.a.g.a.a_4).a(f0.a.a.a.a.b.a()).c(new PayObserver(handler));
        }

    }
}
