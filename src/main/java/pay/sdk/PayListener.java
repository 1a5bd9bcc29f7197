/*
 * Final outcome of one payment, delivered once by WxApiManager or WxPaySuccessListener before the
 * pending payment is cleared.
 */
package pay.sdk;

public interface PayListener {

    void onSuccess();

    void onFailure();
}
