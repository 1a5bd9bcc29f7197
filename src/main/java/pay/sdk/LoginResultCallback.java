/*
 * Receives the stored VIP flag once a login status check ends, whether the check succeeded or not.
 */
package pay.sdk;

public interface LoginResultCallback {

    void onResult(boolean isVip);
}
