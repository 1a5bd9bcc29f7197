package app.download;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A statistics event: its name, when it happened, the numbers its sender gives with it and, for a
 * custom event or a reported value, its value. It travels to StatService as a Bundle and to the
 * statistics server as JSON.
 */
public final class StatEvent {
    public final String name;
    public final long time;
    public int[] args = new int[0];
    public String value;

    public StatEvent(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public StatEvent(Bundle data) {
        this(data.getString("event"), data.getLong("time"));
        args = data.getIntArray("args");
        value = data.getString("value");
    }

    public static StatEvent create(Context context, String name) {
        return new StatEvent(name, System.currentTimeMillis());
    }

    public static StatEvent fromJson(String json) throws JSONException {
        JSONObject line = new JSONObject(json);
        StatEvent event = new StatEvent(line.getString("event"), line.getLong("time"));
        JSONArray args = line.getJSONArray("args");
        event.args = new int[args.length()];
        for (int i = 0; i < args.length(); i++) {
            event.args[i] = args.getInt(i);
        }
        event.value = line.optString("value", null);
        return event;
    }

    public Bundle toBundle() {
        Bundle data = new Bundle();
        data.putString("event", name);
        data.putLong("time", time);
        data.putIntArray("args", args);
        data.putString("value", value);
        return data;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("event", name).put("time", time).put("args", new JSONArray(args));
        return value == null ? json : json.put("value", value);
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return name;
        }
    }
}
