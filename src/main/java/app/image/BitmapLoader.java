package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BitmapLoader {
    /**
     * afterLoad is called only through BitmapTarget.onResourceReady. Nothing calls back when only a placeholder
     * arrives, so callers cannot rely on it to report failures.
     */
    public static final void loadBitmap(@NotNull Context context, @NotNull Uri uri, @NotNull Function1<? super Bitmap, Unit> afterLoad) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(afterLoad, "afterLoad");
        // Decodes the uri as a Bitmap and hands it to afterLoad.
        RequestManager requestManager = Glide.with(context);
        requestManager.getClass();
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder = requestBuilder.load(uri);
        requestBuilder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new BitmapTarget(afterLoad));
    }
}
