package app.download;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the statistics events on the device, one JSON object a line in the file "stat_events",
 * until they are delivered.
 */
public final class LocalStore {
    public final Context context;
    public final File file;

    private LocalStore(Context context) {
        this.context = context;
        this.file = new File(context.getFilesDir(), "stat_events");
    }

    public static LocalStore getInstance(Context context) {
        return new LocalStore(context.getApplicationContext());
    }

    /** Keeps an event such as "start" or "alive". */
    public void submit(StatConfig config, int flag) {
        keep(config.event.name, null, config.event.time, config.args[0], config.args[1], config.args[2], config.args[3], flag);
    }

    /** Keeps a custom event with its values as JSON text. */
    public void recordEvent(String key, int a, int b, int c, String json) {
        keep(key, json, System.currentTimeMillis(), a, b, c);
    }

    private void keep(String name, String value, long time, int... args) {
        synchronized (LocalStore.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                JSONObject line = new JSONObject().put("event", name).put("time", time).put("args", new JSONArray(args));
                if (value != null) {
                    line.put("value", value);
                }
                writer.write(line + "\n");
            } catch (IOException | JSONException e) {
                Log.w("LocalStore", "event not kept: " + name, e);
            }
        }
    }
}
