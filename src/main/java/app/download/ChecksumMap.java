/*
 * Keeps insertion-ordered string entries and mirrors a JSON "download" entry into a "checksum"
 * entry whose work field is rewritten.
 */
package app.download;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecksumMap extends LinkedHashMap {
    public String url = null;
    public String checksum = null;
    public String key;

    // A "download" entry is also stored as a "checksum" entry with its work set to checksum.
    public String putWithChecksum(String key, String value) {
        String previous = (String) super.put(key, value);

        if (!"download".equals(key)) {
            return previous;
        }

        try {
            JSONObject json = new JSONObject(value);
            json.put("work", "checksum");
            // Calling super.put skips the overriding put and so avoids recursion; invalid JSON
            // leaves only the download entry.
            super.put("checksum", json.toString());
        } catch (JSONException e) {
        }

        return previous;
    }

    @Override
    public Object put(Object key, Object value) {
        // Casts both arguments, so a non-String key or value throws ClassCastException.
        return putWithChecksum((String) key, (String) value);
    }
}
