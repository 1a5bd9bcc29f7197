/*
 * After a successful auth step, re-runs the VIP check with no result listener; errors are ignored.
 */
package pay.sdk.login;

import pay.sdk.PaySdk;
import pay.sdk.wechat.WxAuthListener;

public final class LogoutCallback implements WxAuthListener {

    @Override
    public void onSuccess() {
        PaySdk.login(null);
    }

    @Override
    public void onError(int errorCode) {
    }
}
