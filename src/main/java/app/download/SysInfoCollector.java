/*
 * Holds only the context and the fixed key "default_input"; no value is gathered in this class.
 */
package app.download;

import android.content.Context;

/**
 * The system facts that StatService reports: the default input method, under reportKey.
 */
public final class SysInfoCollector {
    public final Context context;
    public final String reportKey = "default_input";

    public SysInfoCollector(Context context) {
        this.context = context;
    }
}
