/*
 * Wraps a stream and keeps a running CRC32 and a count of every byte actually read through it.
 * Mark, reset and skip are disabled, so bytes can only advance by being read and added to the
 * checksum. close does nothing, so the wrapped stream stays open.
 */
package app.download;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class CrcInputStream extends FilterInputStream {
  public final CRC32 crc = new CRC32();
  public int count = 0;

  public CrcInputStream(InputStream in) {
    super(in);
  }

  @Override
  public void close() {
  }

  @Override
  public synchronized void mark(int readlimit) {
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int read() throws IOException {
    int datum = in.read();
    // end of stream is not part of the checksum
    if (datum != -1) {
      crc.update(datum);
      count++;
    }
    return datum;
  }

  @Override
  public int read(byte[] data, int offset, int len) throws IOException {
    int ret = in.read(data, offset, len);
    // Only a positive count feeds the CRC; a return of -1 at end of stream or 0 adds nothing.
    if (ret > 0) {
      crc.update(data, offset, ret);
      count += ret;
    }
    return ret;
  }

  @Override
  public synchronized void reset() {
  }

  /**
   * Always reports zero bytes skipped, so a caller that needs to move forward has to read the
   * bytes.
   */
  @Override
  public long skip(long n) {
    return 0;
  }
}
