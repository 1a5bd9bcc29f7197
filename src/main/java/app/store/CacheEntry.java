/*
 * Mutable holder for one cached item; each header name maps to an array of values.
 */
package app.store;

import java.util.Map;

public class CacheEntry {
    public long size;
    public String path;
    public long modified;
    public Map<String, String[]> headers;
}
