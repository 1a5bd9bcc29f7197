package app.imagepicker;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKey {
    public String key;
    public int size;
    public long stamp;
    public int type;

    public CacheKey(int type, String key, int size, long timestamp) {
        Intrinsics.checkNotNullParameter(key, "s");
        this.type = type;
        this.key = key;
        this.size = size;
        this.stamp = timestamp;
    }

    /**
     * type plays no part in equality. key, size and stamp decide it.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        String str = this.key;
        CacheKey cacheKey = (CacheKey) obj;
        if (!Intrinsics.areEqual(str, cacheKey.key) || this.size != cacheKey.size || this.stamp != cacheKey.stamp) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // These fields are mutable, so changing key, size or stamp while the object is a map key
        // loses the entry.
        return Long.hashCode(this.stamp) + this.size + (this.key.hashCode() * 33);
    }
}
