package app.download;

/**
 * One request of a DownloadTask: where it goes, where a redirect sent it, and how it ended.
 */
public class DownloadRequest {
    public final String url;
    public String redirectUrl;
    public int responseCode;
    public long downloadSize;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
