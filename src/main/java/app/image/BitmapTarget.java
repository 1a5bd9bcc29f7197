package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every delivered resource is cast to Bitmap, so this target must only receive Bitmap.class
 * requests, as BitmapLoader sets up.
 */
public final class BitmapTarget extends j.c.a.p.h.c {
    public final Function1 afterLoad;

    @Override
    public void d(Object resource, j.c.a.p.i.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        this.afterLoad.invoke(bitmap);
    }

    @Override
    public void h(Drawable placeholder) {
    }

    public BitmapTarget(Function1 afterLoad) {
        this.afterLoad = afterLoad;
    }
}
