package app.download;

import android.util.Log;

/**
 * The statistics module's log, written under LogConfig.tag while LogConfig.debug is on.
 */
public final class Logger {
    public static void d(String message) {
        if (LogConfig.debug) {
            Log.d(LogConfig.tag, message);
        }
    }
}
