/*
 * Two-way outcome of a WeChat bind or auth step, implemented by RetryablePayListener and
 * LogoutCallback and held by WxBindCallback.
 */
package pay.sdk.wechat;

public interface WxAuthListener {

    void onSuccess();

    void onError(int errorCode);
}
