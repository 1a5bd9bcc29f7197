// Stand-in for the app-promotion download service's download utilities (an ad service that is not in the tree and
// is not rebuilt): only what app.download's DownloadEventReporter, TaskRegistry and ToastNotifier call.
package app.download;

import java.io.File;

public final class DownloadUtils {
    /** A task of the service's queues. */
    public static final class TaskEntry {
    }

    /** Where a finished download of that promotion is kept: the app's files, under downloads/. */
    public static String generateCompleteSaveFilePath(String uri, String id) {
        return new File(new File(AppContextHolder.context.getFilesDir(), "downloads"), id + ".apk").getPath();
    }

    /** The service's record of the promoted app; none is known here. */
    public static AppInfo getAppInfo(String id) {
        return null;
    }
}
