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

/**
 * Builds the shared request parameter map once. Values that come back empty, or whose lookup
 * throws, are left out.
 */
public final class CommonParams {
  public static String[] paramKeys = { "pkg", "lc", "model", "tk", "v", "vn" };

  public static Map<String, String> params;

  public static void fillCommonParams(final Context context) {
    // Only the first call collects values. Later calls reuse the map and may add only "op" and
    // "lc".
    if (params == null) {
      params = new HashMap<String, String>();

      putIfNotEmpty("pkg", context.getApplicationContext().getPackageName(), params);

      String h = "";
      try {
        DisplayMetrics dm = Utils.getDisplayMetrics(context);
        if (dm != null)
          h = String.valueOf(dm.heightPixels);
      } catch (Exception e) {
      }
      putIfNotEmpty("h", h, params);

      String w = "";
      try {
        DisplayMetrics dm = Utils.getDisplayMetrics(context);
        if (dm != null)
          w = String.valueOf(dm.widthPixels);
      } catch (Exception e) {
      }
      putIfNotEmpty("w", w, params);

      int v = -1;
      try {
        String pName = context.getPackageName();
        PackageInfo pinfo = context.getPackageManager().getPackageInfo(pName, 0);
        if (pinfo != null)
          v = pinfo.versionCode;
      } catch (Exception e) {
      }
      // A missing version code is sent as "-1", since that string is not empty.
      putIfNotEmpty("v", String.valueOf(v), params);

      String vn = "";
      try {
        String pName = context.getPackageName();
        PackageInfo pinfo = context.getPackageManager().getPackageInfo(pName, 0);
        if (pinfo != null)
          vn = pinfo.versionName;
      } catch (Exception e) {
      }
      putIfNotEmpty("vn", vn, params);

      String objModel = "";
      try {
        objModel = Build.MODEL;
      } catch (Exception e) {
      }
      putIfNotEmpty("model", objModel, params);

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
      try {
        String packageName = context.getApplicationInfo().packageName;
        String sMd5 = Utils.getSignatureMd5(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES));

        long value = 0;
        long low = 0;
        // Hex characters 8 to 15 and 16 to 23 are read as two 32-bit numbers and summed, keeping
        // the low 32 bits. For example, "00000001" and "00000002" give 3, while "FFFFFFFF" plus
        // "00000001" wraps to 0. Strings shorter than 32 send "-1". An exception leaves the value
        // null, so the key is skipped.
        if (sMd5 != null && sMd5.length() >= 32) {
          String subStr_128bit = sMd5.substring(8, 24);
          for (int i = 0; i < 8; i++) {
            value = value * 16 + (long) Integer.parseInt(subStr_128bit.substring(i, i + 1), 16);
          }

          for (int i = 8; i < subStr_128bit.length(); i++) {
            low = low * 16 + (long) Integer.parseInt(subStr_128bit.substring(i, i + 1), 16);
          }
          value = (value + low) & 0xFFFFFFFFL;
          signMd5 = String.valueOf(value);
        } else {
          signMd5 = "-1";
        }

      } catch (Exception e) {
      }
      putIfNotEmpty("signmd5", signMd5, params);
    }

    if (!TextUtils.isEmpty("") && !params.containsKey("op")) {
      putIfNotEmpty("op", Utils.getOperator(context), params);
    }
    // Retried on every call until a non-empty channel is stored.
    if (!params.containsKey("lc")) {
      putIfNotEmpty("lc", ChannelReader.getChannel(context), params);
    }
  }

  /**
   * Null and empty values are dropped; returns the same map for chaining.
   */
  public static Map<String, String> putIfNotEmpty(String key, String value,
                                                  Map<String, String> params) {
    if (!TextUtils.isEmpty(value)) {
      params.put(key, value);
    }
    return params;
  }
}
