package pay.sdk;

public interface AppInfo {

    String getAppId();

    MapCallback getPayClient();

    boolean isDebug();

    String getPackageName();

    String getChannel();

    String getWxAppId();

    String getSecret();

    String getBaseUrl();
}
