/*
 * Opens the platform's uninstall screen for one package; true means only that the request activity
 * was started, not that the package was removed, and false comes back only for a null or empty
 * name.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.StringHelper;

public class AppUninstaller {

  public static AppUninstaller instance;

  public AppUninstaller(Context applicationContext) {
  }

  public boolean uninstall(Context activityContext, String deletePackageName) {
    if (TextUtils.isEmpty(deletePackageName)) {
      if (LogConfig.verbose) Logger.warn("param deletePackageName must not be null");
      return false;
    }

    if (LogConfig.verbose) {
      StringHelper.printLine("start system uninstaller to uninstall package:", deletePackageName);
    }

    Uri packageUri = Uri.fromParts("package", deletePackageName, null);
    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
    // Lets the uninstall screen start even when the given context is not an activity.
    uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activityContext.startActivity(uninstallIntent);
    return true;
  }
}
