package app.imagepicker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhotoRecord {
    public boolean checked;
    public final String imgPath;
    public final String name;
    public final String albumPath;
    /**
     * count starts at 1 and can change. Since equals and hashCode use it, change it only while the
     * record is outside hashed collections.
     */
    public int count = 1;
    public final int coverId;
    public final int id;
    public long timestamp;

    /**
     * name and imgPath are checked for null, but albumPath may be null.
     */
    public PhotoRecord(int id, String name, String albumPath, String imgPath, int coverId, long timestamp, boolean checked) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imgPath, "imgPath");
        this.id = id;
        this.name = name;
        this.albumPath = albumPath;
        this.imgPath = imgPath;
        this.coverId = coverId;
        this.timestamp = timestamp;
        this.checked = checked;
    }

    /**
     * Equality uses only name, albumPath and count, so records differing in id, path, cover,
     * time or checked flag can still be equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoRecord)) {
            return false;
        }
        String str = this.name;
        PhotoRecord photoRecord = (PhotoRecord) obj;
        if (Intrinsics.areEqual(str, photoRecord.name) && StringsKt.equals(this.albumPath, photoRecord.albumPath, false) && this.count == photoRecord.count) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.name.hashCode() * 32;
        String str = this.albumPath;
        return ((str != null ? str.hashCode() : 0) + hashCode) + this.count;
    }
}
