package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import j.c.a.l.n.k;

public final class BitmapLoader {
    /**
     * afterLoad is called only through BitmapTarget.d. Nothing calls back when only a placeholder
     * arrives, so callers cannot rely on it to report failures.
     */
    public static final void loadBitmap(@NotNull Context context, @NotNull Uri uri, @NotNull Function1<? super Bitmap, Unit> afterLoad) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(afterLoad, "afterLoad");
        // Decodes the uri as a Bitmap and hands it to afterLoad.
        j.c.a.h requestManager = j.c.a.b.c(context).g(context);
        requestManager.getClass();
        j.c.a.g requestBuilder = new j.c.a.g(requestManager.a_4, requestManager, Bitmap.class, requestManager.b).a(j.c.a.h.l);
        requestBuilder.J = uri;
        requestBuilder.M = true;
        ((j.c.a.g) ((j.c.a.g) requestBuilder.l(true)).d(k.a_4)).t(new BitmapTarget(afterLoad));
    }
}
