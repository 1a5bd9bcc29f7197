package app.download;

import java.io.File;

/**
 * One request of a DownloadTask: where it goes, where a redirect sent it, how it ended, and for a
 * download its file and byte counts.
 */
public class DownloadRequest {
    public final String url;
    public String redirectUrl;
    public int responseCode;
    public long downloadSize;
    public int resultCode;
    public File file;
    public long totalBytes;
    public long downloadedBytes;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
