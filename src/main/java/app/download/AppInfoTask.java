package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app report, run while this app is the device's elected reporter (StatService's
 * START_APP_REPORT to STOP_APP_REPORT): it records the installed apps and each package added,
 * removed or replaced, and uploads the records from the cache "stat_apps". The time of the last
 * upload is kept in the preferences "rt" under "al" for the heartbeat.
 */
public final class AppInfoTask {
    public static Context appContext;
    public static UploadCache uploadCache;

    public boolean active;
    public IntentFilter packageFilter;
    public BroadcastReceiver packageReceiver;

    public final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            if (uploadCache.upload()) {
                appContext.getSharedPreferences("rt", Context.MODE_PRIVATE).edit().putLong("al", System.currentTimeMillis()).commit();
            }
        }
    };

    public final Runnable collectTask = new Runnable() {
        @Override
        public void run() {
            PackageManager packageManager = appContext.getPackageManager();
            for (PackageInfo info : packageManager.getInstalledPackages(0)) {
                addRecord(new BaseRecord(appContext, "app").put("packageName", info.packageName)
                        .put("name", String.valueOf(info.applicationInfo.loadLabel(packageManager)))
                        .put("versionCode", info.versionCode).put("versionName", info.versionName));
            }
            uploadTask.run();
        }
    };

    public AppInfoTask(Context context) {
        appContext = context;
        uploadCache = new UploadCache(context, "stat_apps");
    }

    public void addRecord(BaseRecord record) {
        uploadCache.add(record.json);
    }

    /** Ends the report: the package receiver goes. */
    public void stop() {
        if (active) {
            appContext.unregisterReceiver(packageReceiver);
            active = false;
        }
    }
}
