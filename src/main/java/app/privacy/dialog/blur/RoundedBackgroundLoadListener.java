/*
 * One-shot layout listener that loads a drawable through Glide, center-cropped to the view's
 * measured size and then given rounded corners of one radius, and sets it as the view's
 * background. Cropping runs first, so the corners are cut on the final edges of the cropped image.
 */
package app.privacy.dialog.blur;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class RoundedBackgroundLoadListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    /**
     * Passed to RoundedCorners as an int, so any fraction is dropped: 12.7 becomes 12.
     */
    public final float cornerRadius;

    public RoundedBackgroundLoadListener(View view, Drawable drawable, float cornerRadius) {
        this.view = view;
        this.drawable = drawable;
        this.cornerRadius = cornerRadius;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so the load happens on the first layout change only.
        this.view.removeOnLayoutChangeListener(this);
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.view).load(this.drawable).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners((int) this.cornerRadius)).override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight())).into(new com.bumptech.glide.request.target.CustomTarget() {
            @Override
            public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
                Drawable drawable = (Drawable) obj;
                // setBackgroundDrawable up to API 16, setBackground above.
                if (Build.VERSION.SDK_INT <= 16) {
                    RoundedBackgroundLoadListener.this.view.setBackgroundDrawable(drawable);
                } else {
                    RoundedBackgroundLoadListener.this.view.setBackground(drawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });
    }
}
