package app.download;

import android.content.Context;

/**
 * Told how a DownloadTask's request went.
 */
public interface DownloadCallback {
    /** The response body of a successful request, or null, with the status in request.responseCode, when it failed. */
    void onResponse(Context context, DownloadRequest request, byte[] body);
}
