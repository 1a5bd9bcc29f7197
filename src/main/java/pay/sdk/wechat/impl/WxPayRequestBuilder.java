/*
 * Kotlin function of one argument that turns the server's prepay data into a WeChat PayReq and
 * sends it, or reports a pay failure when there is none.
 */
package pay.sdk.wechat.impl;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.billing.model.PrePayInfo;
import app.billing.purchase.PurchaseParams;

public final class WxPayRequestBuilder extends Lambda<Unit> implements Function1<PrePayInfo, Unit> {

    public final PurchaseParams params;

    @Override
    public Unit invoke(PrePayInfo prePayInfo) {
        // Every field is copied unchanged from the server; sendReq hands the request to WeChat and
        // does not wait for the payment outcome.
        if (prePayInfo != null) {
            IWXAPI api = WxApiManager.wxApi;
            PayReq req = new PayReq();
            req.appId = prePayInfo.getAppId();
            req.prepayId = prePayInfo.getPrepayId();
            req.timeStamp = prePayInfo.getTimestamp();
            req.partnerId = prePayInfo.getPartnerId();
            req.packageValue = prePayInfo.getPackageName();
            req.nonceStr = prePayInfo.getNonceStr();
            req.sign = prePayInfo.getSign();
            api.sendReq(req);
        } else {
            // A missing prepay result, including a network error passed on as null, is reported as
            // code 10003 with the page from the params, which also clears the pending payment.
            int errorCode = 10003;
            WxApiManager.instance.onPayError(errorCode, this.params.from);
        }

        return Unit.INSTANCE;
    }

    public WxPayRequestBuilder(PurchaseParams params) {
        // Arity 1, matching Function1.
        super(1);
        this.params = params;
    }
}
