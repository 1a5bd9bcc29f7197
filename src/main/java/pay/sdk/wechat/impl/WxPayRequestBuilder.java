package pay.sdk.wechat.impl;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import g0.j_2;
import g0.p.b.l;
import g0.p.c.i;

import app.billing.model.PrePayInfo;
import app.billing.purchase.PurchaseParams;

public final class WxPayRequestBuilder extends i implements l<PrePayInfo, j_2> {

    public final PurchaseParams params;

    @Override
    public j_2 f(PrePayInfo it) {
        if (it != null) {
            IWXAPI api = WxApiManager.wxApi;
            PayReq req = new PayReq();
            req.appId = it.getAppId();
            req.prepayId = it.getPrepayId();
            req.timeStamp = it.getTimestamp();
            req.partnerId = it.getPartnerId();
            req.packageValue = it.getPackageName();
            req.nonceStr = it.getNonceStr();
            req.sign = it.getSign();
            api.sendReq(req);
        } else {
            int errorCode = 10003;
            WxApiManager.instance.onPayError(errorCode, this.params.from);
        }

        return j_2.a;
    }

    public WxPayRequestBuilder(PurchaseParams params) {
        super(1);
        this.params = params;
    }
}
