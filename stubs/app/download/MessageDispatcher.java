// Stand-in for the app-promotion download service's message dispatcher (an ad service that is not in the tree and
// is not rebuilt): only what app.download's DownloadEventReporter, TaskRegistry and ToastNotifier call.
package app.download;

public final class MessageDispatcher {
    private static final MessageDispatcher instance = new MessageDispatcher();

    public static final class Task {
        public String type;
        public String id;
        public String source;
    }

    public static MessageDispatcher getInstance() {
        return instance;
    }

    public void sendMessage(int what, Task task, long delayMillis) {
    }
}
