package com.photo.fix.color.enhancepics.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.billing.model.UserInfo;
import pay.sdk.PaySdk;
import pay.sdk.wechat.impl.WxApiManager;
import pay.sdk.wechat.impl.WxPaySuccessListener;

/**
 * WeChat hands the result of a pay request (PayReq) to this activity. On success the account's
 * VIP status is fetched again and the payment's listener told; otherwise the error is reported.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiManager.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxApiManager.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                UserInfo userInfo = PaySdk.getLoginInfo();
                String openId = userInfo == null ? "" : userInfo.getOpenId();
                WxApiManager.instance.requestLogin(openId, new WxPaySuccessListener());
            } else {
                WxApiManager.instance.onPayError(resp.errCode, WxApiManager.payParams.from);
            }
        }
        finish();
    }
}
