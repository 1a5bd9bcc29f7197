/*
 * Turns an HTTP response body into a Bitmap by decoding its whole byte stream with BitmapFactory.
 */
package app.net.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

import java.lang.reflect.Type;

import retrofit2.Converter;

public final class BitmapResponseConverter implements Converter<ResponseBody, Bitmap> {

    /**
     * The type is only null-checked and not kept, so every instance decodes identically.
     */
    public BitmapResponseConverter(Type type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
    }

    @Override
    public Bitmap convert(ResponseBody value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        Bitmap bitmap = BitmapFactory.decodeStream(value.byteStream());
        // decodeStream returns null for bytes it cannot decode; this check throws there instead of
        // returning null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeStream(value.byteStream())");
        return bitmap;
    }

}
