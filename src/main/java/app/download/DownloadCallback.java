package app.download;

import android.content.Context;

/**
 * Told how a DownloadTask's request goes; each implementer takes the calls it needs.
 */
public interface DownloadCallback {
    /** The download started; totalBytes is its length. */
    default void onStart(Context context, DownloadRequest request, long totalBytes) {
    }

    /** The download ended, with request.resultCode 200 when it succeeded into request.file. */
    default void onFinish(Context context, DownloadRequest request, byte[] md5) {
    }

    default void onProgress(Context context, DownloadRequest request, long bytes) {
    }

    /** The response body of a successful request, or null, with the status in request.responseCode, when it failed. */
    default void onResponse(Context context, DownloadRequest request, byte[] body) {
    }
}
