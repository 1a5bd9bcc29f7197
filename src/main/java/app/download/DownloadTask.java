package app.download;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP request run by execute(), on the calling thread, with its state in store.
 */
public abstract class DownloadTask {
    public final Context context;
    public final DownloadRequest request;
    public final ContentStore store = new ContentStore();

    public DownloadTask(Context context, DownloadRequest request) {
        this.context = context;
        this.request = request;
    }

    /** A connection to the request's URL, or where a redirect sent it; redirects are left to the task. */
    public HttpURLConnection openConnection(Context context, DownloadRequest request, boolean post) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.redirectUrl != null ? request.redirectUrl : request.url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        }
        return connection;
    }

    public abstract void execute();
}
