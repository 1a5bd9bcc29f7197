package app.download;

import android.util.Base64;

public final class ByteEncoder {
    /** The bytes' text form, Base64 without line breaks. */
    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
