/*
 * Holds process-wide static settings: a random 128-bit AES key made once when the class loads, its
 * text form, and a cache limit recomputed from free space on the data partition.
 */
package app.download;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class EventConfig {
	public static byte[] aesKey;
	public static String encodedKey;
	public static long maxCacheSize = 10 * 1024 * 1024;

	public static long getAvailableCacheSize() {
		File dir = Environment.getDataDirectory();
		StatFs statFs = new StatFs(dir.getPath());

		long blockSize = statFs.getBlockSize();
		long blockCount = statFs.getAvailableBlocks();
		double availableSize = blockCount * blockSize;
		// Ten percent of free space, kept between 1 MB and 10 MB: with 50 MB free this gives 5 MB.
		maxCacheSize = (long) Math.max(Math.min(10 * 1024 * 1024, availableSize * 0.1D), 1024 * 1024);

		// Half the free space caps the result, so with 1 MB free the limit drops to 512 KB.
		maxCacheSize = (long) Math.min(maxCacheSize, availableSize * 0.5D);
		
		return maxCacheSize;
	}
	
	static {
		try {
			if (aesKey == null) {
				KeyGenerator kgen = KeyGenerator.getInstance("AES");
				kgen.init(128);
				SecretKey sessionKey = kgen.generateKey();
				aesKey = sessionKey.getEncoded();
				encodedKey = new String(ByteEncoder.encode(aesKey));
			}
		} catch (Exception e) {
			Log.e("stat.EventConfig", "Failed to generate the aes key.");
		}
		
	}
}
