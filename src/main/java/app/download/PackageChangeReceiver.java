package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * Records a package added, removed or replaced ("package_added" ...) in the app report and uploads it.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    public final AppInfoTask task;

    public PackageChangeReceiver(AppInfoTask task) {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        final BaseRecord record = new BaseRecord(context, action.substring(action.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))
                .put("packageName", intent.getData().getSchemeSpecificPart());
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                task.addRecord(record);
                task.uploadTask.run();
            }
        });
    }
}
