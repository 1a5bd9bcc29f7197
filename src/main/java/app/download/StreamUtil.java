package app.download;

import android.content.Context;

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

			// Returns null if the copy reports failure or anything throws.
			boolean success = StreamCopier.copy(inputStream, contentLength, baos, StreamCopier.newBuffer());

			if (success) {
				// Decodes as UTF-8 first, then US-ASCII, then the platform default.
				try {
					String stringWithDefaultEncodeType = new String(baos.toByteArray(), "utf8");
					return stringWithDefaultEncodeType;
				} catch (UnsupportedEncodingException e) {
				}

				try {
					String stringWithDefaultEncodeType = new String(baos.toByteArray(), "US-ASCII");
					return stringWithDefaultEncodeType;
				} catch (UnsupportedEncodingException e) {
				}

				String stringWithDefaultEncodeType = new String(baos.toByteArray());
				return stringWithDefaultEncodeType;

			}

		} catch (Exception e) {

			if (LogConfig.verbose)
				Logger.warn("decode exception", e);

		} finally {
			Context appContext = AppContextHolder.context;
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException ex) {
				}
			}
		}

		return null;
	}
}
