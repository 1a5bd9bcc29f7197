/*
 * Turns every entry of the private preferences "h" into one JSON object and passes its text to
 * LocalStore under the key "hw". getInstance builds a new manager on each call, so no instance is
 * shared.
 */
package app.download;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reports the hardware facts that HwInfoCollector keeps in the preferences "h".
 */
public final class StatsManager {
    public final Context context;

    private StatsManager(Context context) {
        this.context = context;
    }

    public static StatsManager getInstance(Context context) {
        return new StatsManager(context);
    }

    public void update() {
        LocalStore.getInstance(context).report("hw", new JSONObject(context.getSharedPreferences("h", Context.MODE_PRIVATE).getAll()).toString());
    }
}
