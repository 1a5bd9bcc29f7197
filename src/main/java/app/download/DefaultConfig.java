/*
 * Holds shared timeout defaults, filled once at class load; the poll interval shrinks to 60*1000
 * when debug logging is on.
 */
package app.download;

public class DefaultConfig {
    public static final TimeoutConfig defaults = new TimeoutConfig();
    static {
        defaults.primaryInterval = 28800000;
        defaults.secondaryInterval = 28800000;
        defaults.shortInterval = 3600000;
        defaults.longInterval = 28800000;
        defaults.retryInterval = 30*60*1000;
        defaults.pollInterval = LogConfig.debug ? 60*1000 : 28800000;
    }
}
