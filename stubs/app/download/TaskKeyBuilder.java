// Stand-in for the app-promotion download service's task key builder (an ad service that is not in the tree and
// is not rebuilt): only what app.download's DownloadEventReporter, TaskRegistry and ToastNotifier call.
package app.download;

public final class TaskKeyBuilder {
    public static String build(String id, String uri) {
        return id + "|" + uri;
    }
}
