/*
 * One-shot layout listener that loads a drawable through Glide, sized to the view's measured width
 * and height, and sets the result as the view's background. Waiting for a layout change means the
 * view has a size to pass to override.
 */
package app.privacy.dialog.blur;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class BackgroundLoadListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;

    public BackgroundLoadListener(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so later layout passes start no further loads.
        this.view.removeOnLayoutChangeListener(this);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.view).load(this.drawable).override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight())).into(new com.bumptech.glide.request.target.CustomTarget() {
            @Override
            public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
                Drawable drawable = (Drawable) obj;
                // API 16 and below use the older setBackgroundDrawable; newer levels use
                // setBackground.
                if (Build.VERSION.SDK_INT <= 16) {
                    BackgroundLoadListener.this.view.setBackgroundDrawable(drawable);
                } else {
                    BackgroundLoadListener.this.view.setBackground(drawable);
                }
            }

            // Clearing does nothing, so the view keeps its last background.
            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });
    }
}
