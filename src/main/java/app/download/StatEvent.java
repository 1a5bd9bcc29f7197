package app.download;

import android.content.Context;

/**
 * A statistics event: its name and when it happened.
 */
public final class StatEvent {
    public final String name;
    public final long time;

    public StatEvent(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public static StatEvent create(Context context, String name) {
        return new StatEvent(name, System.currentTimeMillis());
    }
}
