/*
 * Host-supplied settings read through PaySdk.getAppInfo(), such as the package name sent with
 * server calls and the WeChat app id.
 */
package pay.sdk;

public interface AppInfo {

    String getAppId();

    EventTracker getEventTracker();

    boolean isDebug();

    String getPackageName();

    String getChannel();

    String getWxAppId();

    String getSecret();

    String getBaseUrl();
}
