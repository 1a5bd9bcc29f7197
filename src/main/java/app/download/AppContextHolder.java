package app.download;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application's context for the statistics and download code that has none at hand, set where
 * the app starts; the package manager is kept beside it once the app report has started.
 */
public final class AppContextHolder {
    public static Context context;
    public static PackageManager packageManager;
}
