/*
 * Success or error-code outcome used by the VIP check adapter and the pay success listener.
 */
package pay.sdk.wechat.impl;

public interface WxPayCallback {

    void onSuccess();

    void onError(int errorCode);
}
