/*
 * Copies a stream fully into memory and decodes it as text, returning null when the copy reports
 * failure or throws.
 */
package app.download;

import app.io.StreamCopier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StreamUtil {
	public static String readStreamToString(InputStream inputStream, Long contentLength) {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();

			boolean success = StreamCopier.copy(inputStream, contentLength, baos, StreamCopier.newBuffer());

			if (success) {
				try {
					// The fallbacks below run only if a charset name is rejected, not when the
					// bytes are malformed.
					return new String(baos.toByteArray(), "utf8");
				} catch (UnsupportedEncodingException e) {
				}

				try {
					return new String(baos.toByteArray(), "US-ASCII");
				} catch (UnsupportedEncodingException e) {
				}

				// As a last resort the platform default charset is used.
				return new String(baos.toByteArray());

			}

		} catch (Exception e) {

			if (LogConfig.verbose)
				Logger.warn("decode exception", e);

		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException ex) {
				}
			}
		}

		// Reached when the copy returns false or any exception is caught.
		return null;
	}
}
