package app.download;

import android.util.Log;

/**
 * The statistics module's log, written under LogConfig.tag: d only while LogConfig.debug is on, the
 * others whenever called (their callers check the flags).
 */
public final class Logger {
    public static void d(String message) {
        if (LogConfig.debug) {
            Log.d(LogConfig.tag, message);
        }
    }

    public static void debug(String message) {
        Log.d(LogConfig.tag, message);
    }

    public static void info(String message) {
        Log.i(LogConfig.tag, message);
    }

    public static void warn(String message) {
        Log.w(LogConfig.tag, message);
    }

    public static void warn(String message, Throwable e) {
        Log.w(LogConfig.tag, message, e);
    }

    /** A failure that should never happen. */
    public static void wtf(String message) {
        Log.wtf(LogConfig.tag, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(LogConfig.tag, message, e);
    }
}
