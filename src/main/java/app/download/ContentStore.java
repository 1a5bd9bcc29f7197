package app.download;

import android.content.ContentValues;

/**
 * The state of one DownloadTask while it runs (retry and redirect counts, validators, the key of
 * the finished request), kept as ContentValues.
 */
public class ContentStore implements Marker {

    public static class Database {
        private final ContentValues values = new ContentValues();

        public synchronized ContentValues load() {
            return new ContentValues(values);
        }

        public synchronized void save(ContentValues changes) {
            values.putAll(changes);
        }
    }

    public final Database database = new Database();

    public int getInt(String key, int defaultValue) {
        Integer value = database.load().getAsInteger(key);
        return value == null ? defaultValue : value;
    }

    public void setInt(String key, int value) {
        ContentValues changes = new ContentValues();
        changes.put(key, value);
        database.save(changes);
    }

    public void setString(String key, String value) {
        ContentValues changes = new ContentValues();
        changes.put(key, value);
        database.save(changes);
    }

    /** Records the hashed URL of the request that finished. */
    public void saveKey(String keyHash) {
        setString("key", keyHash);
    }
}
