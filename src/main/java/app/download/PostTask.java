/*
 * Sends a byte body by HTTP POST, hands the reply to a callback and retries transient failures.
 * execute drives doPost in a loop, and doPost opens the connection, writes the body through
 * writePostBody and classifies the reply through handleResponse. A DownloadException means try
 * again, while an HttpStatusException carries a final status that reaches the callback with null
 * data. Retry and redirect counts and reply metadata sit in the inherited store under the keys nf,
 * rc, tln and het.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.util.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class PostTask extends DownloadTask {
	public final DownloadCallback responseHandler;
	public final byte[] body;

	public PostTask(Context context, byte[] body, DownloadRequest request, DownloadCallback responseHandler) {
		super(context, request);
		// The recorded size is the number of bytes to upload; a null body throws here, before any
		// field is set.
		this.request.downloadSize = body.length;
		this.responseHandler = responseHandler;
		this.body = body;
	}

	public final void doPost(DownloadRequest request, byte[] post, DownloadCallback callback) throws HttpStatusException, DownloadException {
		if (LogConfig.debug)
			StringHelper.printBuilder(StringHelper.newBuilderWith("start post "), request.url);

		// Status 195 is raised before any connection is opened and is not retried.
		if (!NetworkMonitor.isNetworkAvailable()) {
			throw new HttpStatusException(195, "no allow network");
		}

		HttpURLConnection connection = null;

		int status;

		try {

			connection = openConnection(context, request, true);

			writePostBody(connection, post);

			status = handleResponse(connection, request, callback);
			// A 7 becomes a DownloadException so execute posts again; the finally block still
			// disconnects.
			if (status == 7) {
				throw new DownloadException();
			}

		} catch (IOException e) {
			if (LogConfig.debug)
				Logger.error("HttpURLConnection connect failed", e);

			// Failures while connecting or reading the status code are also treated as retryable.
			throw new DownloadException();
		} finally {
			if (connection != null)
				connection.disconnect();
		}

		// Codes other than 1 and 7, such as 8 or 9, end the post without a retry.
		if (status != 1) {
			throw new HttpStatusException(status, "post error");
		}

	}

	public final void writePostBody(HttpURLConnection connection, byte[] post) throws HttpStatusException {
		DataOutputStream wr = null;
		try {
			wr = new DataOutputStream(connection.getOutputStream());
			wr.write(post);
			wr.flush();
		} catch (Throwable e) {
			if (LogConfig.debug)
				Logger.error("HttpURLConnection sendPost failed", e);
			// Any failure while writing, unchecked ones included, becomes status 9, which is
			// final.
			throw new HttpStatusException(9, "sendPost error");
		} finally {
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// Returns 1 on success and 7 when the post should be retried; any other value is a failure code.
	public final int	handleResponse(HttpURLConnection connection, DownloadRequest request, DownloadCallback responseHandler) throws IOException {

		int statusCode = connection.getResponseCode();

		if (LogConfig.debug)
			Logger.debug(StringHelper.newBuilderWith("received response for ").append(connection.getURL()).append(" statusCode=").append(statusCode).append(" retryTime=").append(store.getInt("nf", 3)).toString());

		long timestampLastModified = connection.getLastModified();

		ContentValues values = new ContentValues();
		values.put("tln", timestampLastModified);
		// Saved before the status is checked, so failed replies also update "tln"; without a
		// Last-Modified header the value is 0.
		store.database.save(values);

		byte[] buffer;
		int result;
		// A partial 206 reply is handled like 200, and responseCode is recorded as 200 in both
		// cases.
		if (statusCode == 200 || statusCode == 206) {

			String contentEncoding = connection.getContentEncoding();

			InputStream inputStream = null;
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream(1024);

				byte[] buf = new byte[1024];

				inputStream = connection.getInputStream();
				if (inputStream == null) {
					return 7;
				}

				// The contains test also matches values such as "x-gzip"; gzip is checked before
				// deflate.
				if (contentEncoding != null && contentEncoding.contains("gzip")) {
					inputStream = new GZIPInputStream(inputStream);
				} else if (contentEncoding != null && contentEncoding.contains("deflate")) {
					inputStream = new InflaterInputStream(inputStream);
				}

				// The whole decoded body is held in memory before the callback sees it.
				for (int len = 0; (len = inputStream.read(buf, 0, 1024)) != -1;) {
					baos.write(buf, 0, len);
				}

				buffer = baos.toByteArray();

			} catch (IOException e) {
				// A read that breaks off midway is reported as retryable rather than as a failure.
				return 7;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
					}
				}
			}

			result = 1;

			request.responseCode = 200;

			responseHandler.onResponse(context, request, buffer);

			// The saved key is the hash of request.url, not of any redirect target.
			String keyHash = StringHasher.hash(request.url);

			store.saveKey(keyHash);

		} else if (statusCode == 503) {

			if (LogConfig.debug)
				Logger.debug("Got HTTP response code 503");

			return 7;

		} else if (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307) {

			int redirectCount = store.getInt("rc", 0);

			// After five recorded redirects the result is 8, which doPost turns into a final
			// error.
			if (redirectCount >= 5) {
				result = 8;
				return result;
			}

			String location = connection.getHeaderField("Location");

			if (location != null) {

				if (LogConfig.verbose)
					StringHelper.printLine("Location :", location);

				try {
					URI base = new URI(this.request.url);
					// A relative Location is resolved against the request URL, so path /a/b with
					// Location c becomes /a/c.
					URI abs = base.resolve(new URI(location));

					request.redirectUrl = abs.toString();

				} catch (URISyntaxException ex) {
					if (LogConfig.verbose)
						Logger.info(StringHelper.newBuilderWithThree("Couldn't resolve redirect URI ", location, " for ").append(this.request.url).toString());
					request.redirectUrl = null;
					result = 9;
					return result;
				}

				// The count rises only when a Location is present; a redirect without one is
				// retried under execute's limit alone.
				store.setInt("rc", redirectCount + 1);
			}

			// Returning 7 makes doPost throw, so execute posts again.
			result = 7;

		} else if (statusCode == 416 || (statusCode == 412 && !TextUtils.isEmpty(store.database.load().getAsString("het")))) {
			store.setString("het", "");
			return 7;

		} else {

			if (LogConfig.debug)
				Logger.debug("Download failed for other responses:" + statusCode);

			// Other codes, for example 404 or 500, are final failures.
			result = 9;
		}

		return result;
	}

	@Override
	public void execute() {
		// Resetting "nf" gives each execute call its own retry budget.
		store.setInt("nf", 0);

		final int maxRetries = 3;
		while (true) {
			try {
				doPost(request, body, responseHandler);
				break;
			} catch (DownloadException e) {
				// If "nf" is missing, the default of 3 leaves no retries.
				int retryCount = store.getInt("nf", 3);
				// With "nf" starting at 0, retries happen at 0, 1 and 2, giving up to four
				// attempts. When retries run out, or the pause is interrupted, the callback gets status 7.
				if (retryCount < maxRetries) {
					store.setInt("nf", retryCount + 1);
					if (LogConfig.debug)
						Logger.error("Retry post " + retryCount + " times", e);
					try {
						Thread.sleep(3000);
						continue;
					} catch (InterruptedException ex) {
						// The interrupt flag is restored, and control falls through to report
						// status 7.
						Thread.currentThread().interrupt();
					}
				}
				request.responseCode = 7;
				responseHandler.onResponse(context, request, null);
				break;
			} catch (HttpStatusException e) {
				if (LogConfig.debug)
					Logger.error(StringHelper.newBuilderWith("post Failed ").append(e.message).toString(), e);
				// The callback receives the exception's status, for example 195 when the network
				// is off.
				request.responseCode = e.status;
				responseHandler.onResponse(context, request, null);
				break;
			}
		}

	}

}
