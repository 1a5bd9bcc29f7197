/*
 * A Glide target that hands each decoded Bitmap to a Kotlin one-argument function; load failures
 * and clears produce no call.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final Function1 afterLoad;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Throws before afterLoad runs if a null resource is delivered.
        Intrinsics.checkNotNullParameter(resource, "resource");
        this.afterLoad.invoke(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public BitmapTarget(Function1 afterLoad) {
        this.afterLoad = afterLoad;
    }
}
