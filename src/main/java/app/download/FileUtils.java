/*
 * Builds paths under a hidden cache folder inside the external or internal base directory, and
 * closes database cursors and closables while swallowing any failure.
 */
package app.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;

import java.io.File;

public class FileUtils {

	public static boolean debug;
	
	public static File externalDir;
	public static File internalDir;
	
	public static File getCacheFile(final String subDir, final String fileName, 
			final boolean external, final boolean create) {
		// Example: subDir "img" with name " a.png " gives base/img/.cachedfiles/a.png; a null or
		// blank name returns the cache folder itself.
		File dir = new File(external ? externalDir : internalDir, subDir);
		dir = new File(dir, ".cachedfiles");
		
		if (fileName != null) {
			final String path = fileName.trim();
			if (path.length() > 0) {
				dir = new File(dir, path);
			}
		}
		
		// With create, the folder that holds the file (or the folder itself, without a name) is made.
		if (create) {
			ensureDirectory(fileName != null && fileName.trim().length() > 0 ? dir.getParentFile() : dir);
		}
		return dir;
	}
	
	public static void closeCursor(final Cursor cursor) {
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (final Throwable e) {
			if (LogConfig.verbose) {
				e.printStackTrace();
			}
		}
	}
	
	public static void closeClosable(final SQLiteClosable closable) {
		try {
			if (closable != null) {
				closable.close();
			}
		} catch (final Throwable e) {
			if (LogConfig.verbose) {
				e.printStackTrace();
			}
		}
	}
	
	public static boolean ensureDirectory(final File dir) {
		// A plain file at this path is deleted so the folder can be created in its place.
		if (dir.exists() && !dir.isDirectory()) {
			dir.delete();
		}
		if (!dir.exists()) {
			// Returns false if mkdirs fails, and true when the folder already existed.
			return dir.mkdirs();
		}
		return true;
	}
}
