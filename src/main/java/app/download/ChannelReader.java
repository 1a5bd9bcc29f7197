/*
 * Reads a channel string from the app's manifest meta-data and caches it in the static channel
 * field. The meta-data key is the first eight characters of StringHasher.hash applied to the
 * package name.
 */
package app.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelReader {

  public static String channel = "";

  /**
   * Any failure, such as a missing package, null metaData or a hash shorter than eight characters,
   * is swallowed and stores null. Because of that, a null or empty cache is looked up again on the
   * next call.
   */
  public static String getChannel(Context context) {
    if (TextUtils.isEmpty(channel)) {
      String metaChannel = null;
      try {
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
            context.getPackageName(),
            PackageManager.GET_META_DATA);
        String pkgMd5 = StringHasher.hash(context.getPackageName());

        String metaDataKey = pkgMd5.substring(0, 8);
        metaChannel = appInfo.metaData.getString(metaDataKey);
      } catch (java.lang.Throwable ignore) {
      }
      channel = metaChannel;
    }
    return channel;
  }
}
