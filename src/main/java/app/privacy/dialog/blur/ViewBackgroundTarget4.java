package app.privacy.dialog.blur;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Target that puts a delivered drawable into the view's background; the other callback leaves the
 * background untouched.
 */
public final class ViewBackgroundTarget4 extends com.bumptech.glide.request.target.CustomTarget {
    public final View view;

    public ViewBackgroundTarget4(View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        Drawable drawable = (Drawable) obj;
        // API 16 and below use setBackgroundDrawable instead of setBackground.
        if (Build.VERSION.SDK_INT <= 16) {
            this.view.setBackgroundDrawable(drawable);
        } else {
            this.view.setBackground(drawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
