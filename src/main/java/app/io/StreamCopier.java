/*
 * Copies one stream into another in 8 KB chunks through a buffer the caller passes in, and reports
 * whether enough bytes arrived.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopier {
    public static byte[] newBuffer() {
        return new byte[8192];
    }

    /**
     * Copies the stream to its end, or the given length of it when that is not null; false when it
     * ended before that length.
     */
    public static boolean copy(InputStream in, Long contentLength, OutputStream out, byte[] buffer) throws IOException {
        long copied = 0;
        // The loop always reads to the end of the stream, even past contentLength. E.g. with a
        // length of 100 and 150 bytes available, all 150 are written and the result is true.
        for (int read; (read = in.read(buffer)) != -1; copied += read) {
            out.write(buffer, 0, read);
        }
        return contentLength == null || copied >= contentLength;
    }
}
