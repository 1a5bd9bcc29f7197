/*
 * A plain holder of six millisecond intervals; each field is zero until something sets it.
 */
package app.download;

/**
 * The statistics module's intervals in milliseconds (values in DefaultConfig).
 */
public class TimeoutConfig {
    public long primaryInterval;
    public long secondaryInterval;
    public long shortInterval;
    public long longInterval;
    public long retryInterval;
    public long pollInterval;
}
