package com.photo.fix.color.enhancepics.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.billing.network.ApiClient;
import app.billing.network.LoginObserver;
import pay.sdk.PaySdk;
import pay.sdk.wechat.impl.WxApiManager;
import pay.sdk.wechat.impl.WxUserInfoHandler;

/**
 * WeChat hands the answer to the login request (SendAuth.Req) to this activity. An authorised
 * code logs in at the billing server; WxUserInfoHandler then takes over or binds the WeChat
 * account. Any other answer is a login error.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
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
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String pkg = PaySdk.getAppInfo().getPackageName();
            ApiClient.Companion.instance.getValue().getApiService().login(pkg, ((SendAuth.Resp) resp).code)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginObserver(new WxUserInfoHandler()));
        } else {
            WxApiManager.instance.onLoginError(resp.errCode);
        }
        finish();
    }
}
