/*
 * Collects device and app details into the static params map once per process: package name,
 * screen height and width, version code and name, model, vendor, SDK level, dpi, token, locale and
 * a number derived from the signing certificate's MD5. Every value goes through putIfNotEmpty, so
 * a lookup that fails or comes back empty leaves its key absent rather than blank. The channel key
 * is checked outside the one-time block, so a later call can still add it if an earlier attempt
 * came back empty.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

import app.tools.Utils;

public final class CommonParams {
  public static String[] paramKeys = { "pkg", "lc", "model", "tk", "v", "vn" };

  /**
   * Stays null until fillCommonParams first runs, and is never rebuilt after that.
   */
  public static Map<String, String> params;

  public static void fillCommonParams(final Context context) {
    if (params == null) {
      params = new HashMap<String, String>();

      putIfNotEmpty("pkg", context.getApplicationContext().getPackageName(), params);

      // Height and width are fetched in separate try blocks, so a failure in one lookup does not
      // stop the other values from being collected.
      String height = "";
      try {
        DisplayMetrics metrics = Utils.getDisplayMetrics(context);
        if (metrics != null)
          height = String.valueOf(metrics.heightPixels);
      } catch (Exception e) {
      }
      putIfNotEmpty("h", height, params);

      String width = "";
      try {
        DisplayMetrics metrics = Utils.getDisplayMetrics(context);
        if (metrics != null)
          width = String.valueOf(metrics.widthPixels);
      } catch (Exception e) {
      }
      putIfNotEmpty("w", width, params);

      // -1 is not an empty string, so "v" is stored as "-1" when the package lookup fails.
      int versionCode = -1;
      try {
        String packageName = context.getPackageName();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        if (packageInfo != null)
          versionCode = packageInfo.versionCode;
      } catch (Exception e) {
      }
      putIfNotEmpty("v", String.valueOf(versionCode), params);

      String versionName = "";
      try {
        String packageName = context.getPackageName();
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        if (packageInfo != null)
          versionName = packageInfo.versionName;
      } catch (Exception e) {
      }
      putIfNotEmpty("vn", versionName, params);

      String model = "";
      try {
        model = Build.MODEL;
      } catch (Exception e) {
      }
      putIfNotEmpty("model", model, params);

      putIfNotEmpty("vendor", Utils.getVendor(), params);

      putIfNotEmpty("sdk", Utils.getSdkVersion(), params);

      putIfNotEmpty("dpi", Utils.getDpi(context), params);

      putIfNotEmpty("tk", TokenProvider.getToken(context), params);

      String locale = "";
      try {
        locale = context.getResources().getConfiguration().locale.toString();
      } catch (Exception e) {
      }
      putIfNotEmpty("locale", locale, params);
      String signMd5 = null;
      // A package lookup error, or a non-hex character hitting parseInt, leaves signMd5 null, so
      // the "signmd5" key is left out.
      try {
        String packageName = context.getApplicationInfo().packageName;
        String signatureMd5 = Utils.getSignatureMd5(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES));

        // Takes hex digits 8 to 23 of the digest, reads the first eight and the last eight as two
        // unsigned 32-bit numbers, adds them and keeps the low 32 bits. For example,
        // "00000001FFFFFFFF" gives 1 + 4294967295 = 4294967296, which masks to 0.
        long value = 0;
        long low = 0;
        if (signatureMd5 != null && signatureMd5.length() >= 32) {
          String middleHex = signatureMd5.substring(8, 24);
          for (int i = 0; i < 8; i++) {
            value = value * 16 + Integer.parseInt(middleHex.substring(i, i + 1), 16);
          }

          for (int i = 8; i < middleHex.length(); i++) {
            low = low * 16 + Integer.parseInt(middleHex.substring(i, i + 1), 16);
          }
          value = (value + low) & 0xFFFFFFFFL;
          signMd5 = String.valueOf(value);
        } else {
          // A null digest, or one shorter than 32 characters, is recorded as the string "-1".
          signMd5 = "-1";
        }

      } catch (Exception e) {
      }
      putIfNotEmpty("signmd5", signMd5, params);
    }

    if (!TextUtils.isEmpty("") && !params.containsKey("op")) {
      putIfNotEmpty("op", Utils.getOperator(context), params);
    }
    // ChannelReader may return null or empty, in which case lc stays absent and is tried again on
    // the next call.
    if (!params.containsKey("lc")) {
      putIfNotEmpty("lc", ChannelReader.getChannel(context), params);
    }
  }

  /**
   * Null and empty values are dropped. The same map is returned, so calls can be chained.
   */
  public static Map<String, String> putIfNotEmpty(String key, String value,
                                                  Map<String, String> params) {
    if (!TextUtils.isEmpty(value)) {
      params.put(key, value);
    }
    return params;
  }
}
