/*
 * Ignores the VIP flag and, once the status check ends either way, fires the one-shot login
 * success notification.
 */
package pay.sdk.wechat.impl;

import pay.sdk.LoginResultCallback;

public final class LoginRefreshCallback implements LoginResultCallback {

    @Override
    public void onResult(boolean isVip) {
        WxApiManager.onLoginSuccess(WxApiManager.instance);
    }
}
