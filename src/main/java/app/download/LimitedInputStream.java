/*
 * Caps how many bytes can be read from a wrapped stream. Once count reaches limit, both read
 * methods return -1 as if the stream had ended, and the bulk read shrinks each request to the
 * bytes still allowed.
 */
package app.download;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  public long limit = 0L;
  public long count = 0L;

  public LimitedInputStream(InputStream in, long limitToLen) {
    super(in);
    limit = limitToLen;
    count = 0L;
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int read() throws IOException {
    if (limit <= count) {
      return -1;
    }
    // count is raised before the read, so a -1 from the wrapped stream still uses up one byte of
    // the limit.
    count++;
    return in.read();
  }

  @Override
  public int read(byte[] b, int off, int len) {
    try {
      if (limit <= count) {
        return -1;
      }
      // Example: with limit 100, count 90 and len 50, len becomes 10. The cast cannot overflow,
      // because the minimum is never larger than the int len.
      len = (int) Math.min((long) len, limit - count);
      int bytesRead = in.read(b, off, len);
      if (bytesRead > 0) {
        count += bytesRead;
      }
      return bytesRead;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
