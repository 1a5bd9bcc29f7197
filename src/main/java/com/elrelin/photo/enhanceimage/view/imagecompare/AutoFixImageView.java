/*
 * Measures the view to its drawable's intrinsic size while autoFix is on and a drawable is set. An
 * image larger than the max width or height is shrunk by one common factor, so the aspect ratio is
 * kept and the parent's measure specs are ignored. Otherwise normal ImageView measuring runs.
 */
package com.elrelin.photo.enhanceimage.view.imagecompare;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with Auto Fix Rect
 */

public final class AutoFixImageView extends ImageView {
    public boolean autoFix = true;

    @Override

    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        Drawable drawable = this.getDrawable();
        int maxWidth = this.getMaxWidth();
        int maxHeight = this.getMaxHeight();

        if (this.autoFix && drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (intrinsicWidth > maxWidth || intrinsicHeight > maxHeight) {
                float ratioWidth = intrinsicWidth * 1.0f / maxWidth;
                float ratioHeight = intrinsicHeight * 1.0f / maxHeight;
                // The larger ratio decides the scale so that both sides fit. For example,
                // 2000x1000 with max 1000x1000 gives ratios 2.0 and 1.0, so the scale is 2.0 and
                // the result is 1000x500.
                float scale = Math.max(ratioWidth, ratioHeight);
                intrinsicWidth = (int) (intrinsicWidth / scale);
                intrinsicHeight = (int) (intrinsicHeight / scale);
            }
            this.setMeasuredDimension(intrinsicWidth, intrinsicHeight);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AutoFixImageView(final Context context,final  AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setAutoFix(boolean auto) {
        this.autoFix = auto;
        invalidate();
    }
}
