/*
 * Draws its image clipped to a rounded rectangle whose corner radius comes from an XML attribute.
 * When a drawable is set, the view sizes itself to that drawable's intrinsic size, scaled down to
 * fit the maximum width and height while keeping the aspect ratio. The path and rect fields are
 * reused on every draw rather than allocated each time.
 */
package com.elrelin.photo.enhanceimage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elrelin.photo.enhanceimage.R;

public class NiceImageView extends AppCompatImageView {
    public Path path;
    public RectF rect;
    /**
     * The value is in pixels and stays 0 if the attribute is absent, which gives square corners.
     */
    public int cornerRadius;

    public NiceImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
        path = new Path();
        rect = new RectF();
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        // Only attributes actually set in the XML are visited, and the current value is passed as
        // the fallback.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            // the first styleable attribute is the corner radius
            if (attr == R.styleable.NiceImageView_cornerRadius) {
                cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip uses the measured size, so it matches what onMeasure chose.
        rect.set(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is applied before super.onDraw, so the image is painted only inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // scale down to fit within the max size, keeping the aspect ratio
            if (width > maxWidth || height > maxHeight) {
                float widthF = width * 1.0F;
                float heightF = height * 1.0F;
                // Taking the larger ratio makes both sides fit. For example, a 2000x1000 image
                // with a 500x500 maximum gives ratios 4 and 2; dividing by 4 yields 500x250.
                float ratio = Math.max(widthF / maxWidth, heightF / maxHeight);
                height = (int) (heightF / ratio);
                width = (int) (widthF / ratio);
            }
            // The measure specs are ignored when a drawable is present, and padding is not added
            // to the size.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
