package app.download;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of the app report, made by the reporting app's context: its type ("beat", "app",
 * "package_added" ...), when it was made, and its values.
 */
public class BaseRecord {
    public final JSONObject json = new JSONObject();

    public BaseRecord(Context context, String type) {
        put("event", type).put("time", System.currentTimeMillis());
    }

    public BaseRecord put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }
}
