package app.download;

/**
 * A request that failed in a way that may pass on another try.
 */
public class DownloadException extends Exception {
}
