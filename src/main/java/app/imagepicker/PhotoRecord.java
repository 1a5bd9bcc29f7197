package app.imagepicker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhotoRecord {
    public boolean checked;
    public final String imgPath;
    public final String name;
    public final String processedUri;
    /**
     * state starts at 1 and can change. Since equals and hashCode use it, change it only while the
     * record is outside hashed collections.
     */
    public int state = 1;
    public final int functionType;
    public final int id;
    public long timestamp;

    /**
     * name and imgPath are checked for null, but processedUri may be null.
     */
    public PhotoRecord(int id, String name, String processedUri, String imgPath, int functionType, long timestamp, boolean checked) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imgPath, "imgPath");
        this.id = id;
        this.name = name;
        this.processedUri = processedUri;
        this.imgPath = imgPath;
        this.functionType = functionType;
        this.timestamp = timestamp;
        this.checked = checked;
    }

    /**
     * Equality uses only name, processedUri and state, so records differing in id, path, type,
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
        if (Intrinsics.areEqual(str, photoRecord.name) && StringsKt.equals(this.processedUri, photoRecord.processedUri, false) && this.state == photoRecord.state) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.name.hashCode() * 32;
        String str = this.processedUri;
        return ((str != null ? str.hashCode() : 0) + hashCode) + this.state;
    }
}
