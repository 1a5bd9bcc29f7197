// Stand-in for the app-promotion download service's download manager (an ad service that is not in the tree and
// is not rebuilt): only what app.download's DownloadEventReporter, TaskRegistry and ToastNotifier call.
package app.download;

public final class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    /** The service would show the progress; here it goes nowhere. */
    public void publishProgress(ProgressEvent event) {
    }
}
