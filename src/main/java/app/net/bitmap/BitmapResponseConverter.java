package app.net.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import h0.k0_2;

import java.lang.reflect.Type;

import k0.h;

public final class BitmapResponseConverter implements h<k0_2, Bitmap> {

    /**
     * The type is only passed to this call and never stored, so it does not affect decoding.
     */
    public BitmapResponseConverter(Type type) {
        g0.p.c.h.e(type, "type");
    }

    @Override
    public Bitmap a(k0_2 value) {
        g0.p.c.h.e(value, "value");
        // decodeStream reads the body stream and gives null when the bytes are not a decodable
        // image.
        Bitmap bitmap = BitmapFactory.decodeStream(value.k().J());
        // The decoded result goes through this call before it is returned, including the null
        // case.
        g0.p.c.h.d(bitmap, "BitmapFactory.decodeStream(value.byteStream())");
        return bitmap;
    }

}
