/*
 * Declares operations to store, refresh, delete entries and save responses, each reporting its
 * outcome as a boolean.
 */
package app.store;

public interface EntryStore {
    boolean deleteEntry(long id);

    boolean storeEntry(String path, long size, long modified);

    boolean saveResponse(String key, int status, String mimeType, String encoding, boolean compressed);

    boolean refreshEntry(long id, long modified, String path);
}
