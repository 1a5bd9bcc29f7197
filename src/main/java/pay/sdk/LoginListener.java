/*
 * One-shot login outcome that WxApiManager notifies and then clears.
 */
package pay.sdk;

public interface LoginListener {

    void onSuccess();

    void onError(int errorCode);

    void onBindError();
}
