// Stand-in for the app-promotion download service's download and preload queues (an ad service that is not in the tree and
// is not rebuilt): only what app.download's DownloadEventReporter, TaskRegistry and ToastNotifier call.
package app.download;

public final class PreloadQueue {
    public static final PreloadQueue download = new PreloadQueue();
    public static final PreloadQueue preload = new PreloadQueue();

    /** Nothing is queued here, so nothing is taken off. */
    public boolean dequeue(String key) {
        return false;
    }

    public boolean executeNext() {
        return false;
    }

    public boolean isEmpty() {
        return true;
    }
}
