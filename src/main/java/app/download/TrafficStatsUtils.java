/*
 * Sets the traffic stats tag for the calling thread, so that thread's network traffic is counted
 * under that tag.
 */
package app.download;

import android.annotation.SuppressLint;
import android.net.TrafficStats;

import app.util.StringHelper;

public class TrafficStatsUtils {

	public static final boolean debug = LogConfig.debug;
	
	@SuppressLint("NewApi")
	public static void setStatsTag(final int tag) {
		if (debug) {
			Logger.d(StringHelper.newBuilderWith("BTrafficStatsUtilsset tag 0x")
					.append(Integer.toHexString(tag))
					.append(" for ").append(Thread.currentThread().getName())
					.toString());
			
			final int oldTag = TrafficStats.getThreadStatsTag();
			
			// In debug builds, a previous tag other than 0 or -1 means an earlier tag was never
			// cleared, so it is reported with a stack trace before being overwritten.
			if (oldTag != 0 && oldTag != -1) {
				Logger.wtf(StringHelper.newBuilderWith("Bad logic! traffic tag already set: 0x")
						.append(Integer.toHexString(oldTag)).toString());
				Thread.dumpStack();
			}
		}
		TrafficStats.setThreadStatsTag(tag);
	}
}
