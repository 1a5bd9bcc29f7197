package app.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * StatService's report times, kept in the preferences "stat_time"; its log flags are LogConfig's.
 */
public final class StatUtils extends LogConfig {
    private static SharedPreferences times(Context context) {
        return context.getSharedPreferences("stat_time", Context.MODE_PRIVATE);
    }

    /** When the report under key was last made, 0 for never. */
    public static long getLastReportTime(Context context, String key) {
        return times(context).getLong(key, 0L);
    }

    public static void saveReportTime(Context context, String key) {
        times(context).edit().putLong(key, System.currentTimeMillis()).commit();
    }

    /** Whether a poll interval has passed since the last scheduled report. */
    public static boolean shouldReport(Context context) {
        return System.currentTimeMillis() - getLastReportTime(context, "report") >= DefaultConfig.defaults.pollInterval;
    }
}
