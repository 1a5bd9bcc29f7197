package app.net.bitmap;

import h0.k0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k0.b0_2;
import k0.h;

/**
 * Converter factory whose converters decode response bodies into bitmaps.
 */
public final class BitmapConverterFactory extends h.a {

    /**
     * The same bitmap converter is returned whatever type, annotations or client are passed in.
     */
    @Override
    public h<k0_2, ?> b(Type type, Annotation[] annotations, b0_2 retrofit) {
        g0.p.c.h.e(type, "type");
        g0.p.c.h.e(annotations, "annotations");
        g0.p.c.h.e(retrofit, "retrofit");
        return new BitmapResponseConverter(type);
    }

}
