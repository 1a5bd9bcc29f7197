package app.download;

/**
 * A request that ended with a status that is not retried: status 195 (no network), 8 (too many
 * redirects), 9 (failed) or another failure code.
 */
public class HttpStatusException extends Exception {
    public final int status;
    public final String message;

    public HttpStatusException(int status, String message) {
        super(message);
        this.status = status;
        this.message = message;
    }
}
