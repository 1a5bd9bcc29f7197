package app.imagepicker;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKey {
    public String path;
    public int imageId;
    public long dateModified;
    public int albumId;

    public CacheKey(int albumId, String path, int imageId, long dateModified) {
        Intrinsics.checkNotNullParameter(path, "s");
        this.albumId = albumId;
        this.path = path;
        this.imageId = imageId;
        this.dateModified = dateModified;
    }

    /**
     * albumId plays no part in equality. path, imageId and dateModified decide it.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        String str = this.path;
        CacheKey cacheKey = (CacheKey) obj;
        if (!Intrinsics.areEqual(str, cacheKey.path) || this.imageId != cacheKey.imageId || this.dateModified != cacheKey.dateModified) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // These fields are mutable, so changing path, imageId or dateModified while the object is a map key
        // loses the entry.
        return Long.hashCode(this.dateModified) + this.imageId + (this.path.hashCode() * 33);
    }
}
