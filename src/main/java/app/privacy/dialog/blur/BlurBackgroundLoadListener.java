/*
 * One-shot layout listener that loads a drawable through Glide with RoundedCornersTransformation,
 * at the view's measured size, and sets the result as the view's background. Each corner gets its
 * own radius, given in the units of that measured size; the transformation crops the image to the
 * view's aspect ratio and rescales the radii to the crop.
 */
package app.privacy.dialog.blur;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class BlurBackgroundLoadListener implements View.OnLayoutChangeListener {
    public final View view;
    /**
     * Radii are stored and passed on in the transformation's order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final float topLeftRadius;
    public final float topRightRadius;
    public final float bottomRightRadius;
    public final float bottomLeftRadius;
    public final Drawable drawable;

    public BlurBackgroundLoadListener(View view, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, Drawable drawable) {
        this.view = view;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.drawable = drawable;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so only the first layout change triggers a load.
        this.view.removeOnLayoutChangeListener(this);
        // Built per layout event from this view's context, which gives the transformation Glide's
        // bitmap pool.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(this.view.getContext(), this.topLeftRadius, this.topRightRadius, this.bottomRightRadius, this.bottomLeftRadius);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.view).load(this.drawable).transform(roundedCornersTransformation).override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight())).into(new com.bumptech.glide.request.target.CustomTarget() {
            @Override
            public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
                Drawable drawable = (Drawable) obj;
                // setBackgroundDrawable up to API 16, setBackground above.
                if (Build.VERSION.SDK_INT <= 16) {
                    BlurBackgroundLoadListener.this.view.setBackgroundDrawable(drawable);
                } else {
                    BlurBackgroundLoadListener.this.view.setBackground(drawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });
    }
}
