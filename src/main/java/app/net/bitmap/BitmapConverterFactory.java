/*
 * Gives Retrofit a BitmapResponseConverter for whatever response type it asks about, after Kotlin
 * null checks on the three arguments.
 */
package app.net.bitmap;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory whose converters decode response bodies into bitmaps.
 */
public final class BitmapConverterFactory extends Converter.Factory {

    /**
     * Neither the type nor the annotations are inspected, so this factory claims every response
     * body, not only Bitmap ones, whenever Retrofit consults it before other factories.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(annotations, "annotations");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        return new BitmapResponseConverter(type);
    }

}
