/*
 * Draws a vertical divider line and a thumb bitmap at an x position derived from progress out of
 * maxProgress, and dragging the thumb sideways changes progress. Touch handling sets progress and
 * the pressed and dragging state, and onDraw turns progress back into thumbPosition on every
 * frame; setProgress does the same for changes made in code. An OnSlideChangeListener hears the
 * start of a drag, each change and the end, and a quick tap away from the thumb runs
 * imageClickListener. Dots at the line's ends, and a tips bitmap with text beside the line, are
 * drawn only when enabled.
 */
package com.elrelin.photo.enhanceimage.view.imagecompare;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.photo.fix.color.enhancepics.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBar extends View {
    public OnSlideChangeListener slideListener;
    /**
     * Cached layout size in pixels, filled from the measured size in onSizeChanged; both are 0
     * until the first size change.
     */
    public int viewWidth;
    public int viewHeight;

    public int thumbWidth;
    public int thumbHeight;
    /**
     * Gap in pixels between the thumb's bottom edge and the view's bottom; onDraw and
     * isTouchOnThumb both place the thumb with it.
     */
    public int thumbBottom;
    public int thumbTipsWidth;
    public int thumbTipsHeight;
    public int thumbTipsTop;
    /**
     * X of the line's center in pixels. onDraw and setProgress derive it from progress, while a
     * drag sets it from the touch x and then derives progress back from it.
     */
    public int thumbPosition;
    /**
     * Progress starts at half the range, so the line starts centered.
     */
    public int maxProgress = 10000;
    public int progress = 5000;
    public int thumbResource = R.drawable.icon_seekbar_thumb_normal;
    public Bitmap thumb;
    public Bitmap thumbPressed;
    public int lineWidthPx = 4;
    public int lineColor = 0xaa0980ed;
    /**
     * When true, progress 0..max maps onto the full width 0..viewWidth. When false, it maps onto
     * thumbWidth/2..viewWidth - thumbWidth/2, so the whole thumb stays inside the view.
     */
    public boolean linearMode = true;
    public boolean showDot;
    public int dotColor = 0xff000000;
    public int dotWidth = 4;
    public boolean showTips=false;
    public String tips = "";
    public int tipsColor = 0xff000000;
    public int tipsSize = 20;
    public Rect tipsBounds = new Rect();
    public Bitmap thumbTips;


    public Paint linePaint = new Paint();
    public Paint bitmapPaint = new Paint();
    public Paint dotPaint = new Paint();
    public Paint tipsPaint = new Paint();
    public RectF thumbRect;
    public RectF thumbTipsRect;

    /**
     * pressed is set on any touch-down and picks which thumb bitmap is drawn. dragging is set only
     * when that touch-down lands on the thumb, and it gates move handling.
     */
    public boolean pressed;
    public boolean dragging;
    public final Rect lineRect = new Rect();

    public kotlin.jvm.functions.Function0<Unit> imageClickListener;

    /**
     * Time of a touch-down that missed the thumb; an up within 100 ms of it counts as a tap.
     */
    public long pressTime;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);


        this.dotPaint.setAntiAlias(true);
        this.linePaint.setAntiAlias(true);
        this.bitmapPaint.setAntiAlias(true);
        this.tipsPaint.setAntiAlias(true);

        // The thumb bitmap fixes thumbWidth and thumbHeight, which the position math and the hit
        // test both use; setThumb replaces it later.
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), this.thumbResource);
        Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeReso\u2026esources, mThumbResource)");
        this.thumb = decodeResource;
        Bitmap bitmap = this.thumb;
        if (bitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mThumb");
            throw null;
        }
        this.thumbHeight = bitmap.getHeight();
        Bitmap bitmap2 = this.thumb;
        if (bitmap2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mThumb");
            throw null;
        }
        this.thumbWidth = bitmap2.getWidth();
        this.thumbRect = new RectF(0.0f, 0.0f, (float) this.thumbWidth, (float) this.thumbHeight);
        // The tips size is still 0 here, so this rect stays empty until setThumbTips measures the
        // tips bitmap.
        this.thumbTipsRect = new RectF(0.0f, 0.0f, (float) this.thumbTipsWidth, (float) this.thumbTipsHeight);
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // 12.5 dp converted to pixels: at density 2.0 this is (int)(25 + 0.5) = 25.
        this.thumbTipsTop = (int) ((system.getDisplayMetrics().density * 12.5f) + 0.5f);

        // dotPaint gets no color here; it keeps Paint's default black, which matches the initial
        // dotColor, until setDotColor is called.
        this.tipsPaint.setColor(this.tipsColor);
        this.tipsPaint.setTextSize((float) this.tipsSize);

    }

    @Override
    public void onDraw(Canvas canvas) {

        int line;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (this.linearMode) {
            // Example: progress 5000 of 10000 in a 1000 px view gives x = 500.
            line = (int) ((((float) this.progress) * 1.0f) * ((float) this.viewWidth) / ((float) this.maxProgress));
        } else {
            // Example: thumbWidth 40, viewWidth 1000 and progress 5000 of 10000 give 20 + 960 *
            // 5000 / 10000 = 500. The product and the division use int arithmetic, so the fraction
            // is truncated, and a maxProgress of 0 throws ArithmeticException here.
            line = (int) (((float) this.thumbWidth) * 0.5f + (this.viewWidth - this.thumbWidth) * this.progress / this.maxProgress);
        }
        // Overwrites any position left by a drag, so what is drawn always follows progress.
        this.thumbPosition = line;
        this.linePaint.setColor(this.lineColor);
        Rect rect = this.lineRect;
        int position = this.thumbPosition;
        int lineWidth = this.lineWidthPx;
        // The line is centered on the position and spans the full height. An odd width loses a
        // pixel; for example, 5 gives position - 2 to position + 2.
        rect.set(position - (lineWidth / 2), 0, position + (lineWidth / 2), this.viewHeight);
        if (canvas != null) {
            canvas.drawRect(this.lineRect, this.linePaint);
        }
        if (this.showDot) {
            if (canvas != null) {
                // Each dot has diameter dotWidth and is centered on the line, one touching the top
                // edge and one touching the bottom edge.
                canvas.drawCircle((float) this.thumbPosition, ((float) this.dotWidth) / 2.0f, ((float) this.dotWidth) / 2.0f, this.dotPaint);
            }
            if (canvas != null) {
                canvas.drawCircle((float) this.thumbPosition, ((float) this.viewHeight) - (((float) this.dotWidth) / 2.0f), ((float) this.dotWidth) / 2.0f, this.dotPaint);
            }
        }
        // Showing tips needs setThumbTips to have been called first; otherwise this branch throws
        // UninitializedPropertyAccessException.
        if (this.showTips) {
            RectF rectF = this.thumbTipsRect;
            if (rectF != null) {
                // The tips bitmap is placed just right of the line's right edge, with its top at
                // thumbTipsTop.
                rectF.set(((float) this.thumbPosition) + (((float) this.lineWidthPx) / 2.0f), (float) this.thumbTipsTop, ((float) this.thumbPosition) + (((float) this.lineWidthPx) / 2.0f) + ((float) this.thumbTipsWidth), ((float) this.thumbTipsTop) + ((float) this.thumbTipsHeight));
                Bitmap bitmap = this.thumbTips;
                if (bitmap != null) {
                    if (canvas != null) {
                        RectF rectF2 = this.thumbTipsRect;
                        if (rectF2 != null) {
                            canvas.drawBitmap(bitmap, (Rect) null, rectF2, this.bitmapPaint);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mThumbTipsRect");
                            throw null;
                        }
                    }
                    float divisor = 2.0f;
                    // Distance from a text box's vertical center to its baseline; adding it to the
                    // bitmap's middle centers the text vertically on the tips bitmap.
                    float fontMetrics = ((this.tipsPaint.getFontMetrics().bottom - this.tipsPaint.getFontMetrics().top) / divisor) - this.tipsPaint.getFontMetrics().bottom;
                    String text = this.tips;
                    float lineRight = ((float) this.thumbPosition) + (((float) this.lineWidthPx) / divisor);
                    Resources system = Resources.getSystem();
                    Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
                    if (canvas != null) {
                        // The text starts 6 dp right of the line's right edge, rounded to whole
                        // pixels.
                        canvas.drawText(text, lineRight + ((float) ((int) ((system.getDisplayMetrics().density * 6.0f) + 0.5f))), ((float) this.thumbTipsTop) + (((float) (this.thumbTipsHeight / 2)) + fontMetrics), this.tipsPaint);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mThumbTips");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mThumbTipsRect");
                throw null;
            }
        }
        // The translation is bracketed by save and restore, so super.onDraw and later frames are
        // not shifted.
        if (canvas != null) {
            canvas.save();
        }
        if (canvas != null) {
            float thumbCenter = (float) this.thumbPosition;
            RectF rectF3 = this.thumbRect;
            if (rectF3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDestRect");
                throw null;
            }
            float thumbLeft = thumbCenter - (rectF3.width() / 2.0f);
            float height = (float) this.viewHeight;
            float bottom = (float) this.thumbBottom;
            RectF rectF4 = this.thumbRect;
            if (rectF4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDestRect");
                throw null;
            }
            // Moves the origin so the thumb is centered on the line and its bottom sits
            // thumbBottom above the view's bottom; thumbRect stays at 0,0 in this shifted space.
            canvas.translate(thumbLeft, (height - bottom) - rectF4.height());
        }
        Bitmap thumbBitmap = this.thumb;
        // While pressed, the pressed bitmap is drawn scaled into the normal thumb's rect.
        // setThumbPressed must have been called before any touch-down, or this throws.
        if (this.pressed) {
            thumbBitmap = this.thumbPressed;
            if (thumbBitmap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mThumbPressed");
                throw null;
            }
        }
        if (canvas != null) {
            RectF rectF5 = this.thumbRect;
            if (rectF5 != null) {
                canvas.drawBitmap(thumbBitmap, (Rect) null, rectF5, this.bitmapPaint);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDestRect");
                throw null;
            }
        }
        if (canvas != null) {
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Pressed state from before this event, used to skip redraws that would change nothing.
        boolean wasPressed = this.pressed;
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.pressed = false;
        }
        // 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL, which ends as UP
        // does, though never as a tap. Any other action returns without
        // change.
        if (action == MotionEvent.ACTION_DOWN) {
            this.pressed = true;
            // A touch-down away from the thumb does not start a drag; it is only timed for tap
            // detection.
            this.dragging = isTouchOnThumb(motionEvent);
            if (!this.dragging) {
                this.pressTime = System.currentTimeMillis();
                return true;
            }
            OnSlideChangeListener onSlideChangeListener = this.slideListener;
            if (onSlideChangeListener != null) {
                onSlideChangeListener.onSlideStart(this, this.progress);
            }
            // A repeated down while already pressed needs no redraw; otherwise the invalidate
            // below shows the pressed bitmap.
            if (wasPressed) {
                return true;
            }
        } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_MOVE || !this.dragging) {
                return true;
            }
            // The thumb follows the finger, clamped to the range the line can take in the current
            // mode.
            int x = (int) motionEvent.getX();
            this.thumbPosition = x;
            int newProgress = 0;
            int minPosition = this.linearMode ? 0 : this.thumbWidth / 2;
            int maxPosition = this.linearMode ? this.viewWidth : this.viewWidth - (this.thumbWidth / 2);
            if (x <= minPosition) {
                this.thumbPosition = minPosition;
            } else if (x >= maxPosition) {
                this.thumbPosition = maxPosition;
            }
            if (this.linearMode) {
                // Example: in linear mode with viewWidth 1000, x 250 gives 250 / 1000 * 10000 =
                // 2500.
                newProgress = (int) (((((float) this.thumbPosition) * 1.0f) / ((float) this.viewWidth)) * ((float) this.maxProgress));
            } else {
                int position = this.thumbPosition;
                double positionValue = (double) position;
                double thumbSize = (double) this.thumbWidth;
                double trackWidth = (double) (this.viewWidth - this.thumbWidth);
                double maxValue = (double) this.maxProgress;
                // Inverse of the non-linear mapping in onDraw: with thumbWidth 40 and viewWidth
                // 1000, x 500 gives (500 - 20) / 960 * 10000 = 5000.
                newProgress = (int) ((((positionValue - (thumbSize * 0.5d)) / trackWidth) * maxValue) + 0.0d);
            }
            this.progress = newProgress;
            OnSlideChangeListener onSlideChangeListener2 = this.slideListener;
            if (onSlideChangeListener2 != null) {
                onSlideChangeListener2.onProgressChanged(this, this.progress, this.thumbPosition);
            }
        } else if (this.dragging) {
            if (wasPressed) {
                invalidate();
            }
            this.pressed = false;
            OnSlideChangeListener onSlideChangeListener3 = this.slideListener;
            if (onSlideChangeListener3 == null) {
                return true;
            }
            onSlideChangeListener3.onSlideStop(this, this.progress);
            return true;
        } else if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - this.pressTime <= 100) {
            kotlin.jvm.functions.Function0<Unit> clickListener = this.imageClickListener;
            if (clickListener == null) {
                return true;
            }
            clickListener.invoke();
            return true;
        } else {
            return true;
        }
        // Reached after a touch-down on the thumb with no earlier press, or after a drag move.
        invalidate();
        return true;
    }

    /**
     * True when the touch is within thumbWidth/2 of the line horizontally and between the thumb's
     * top and the view's bottom vertically, so the thumbBottom gap below the thumb also counts. It
     * uses the position from the last draw or move.
     */
    public final boolean isTouchOnThumb(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return ((float) (this.thumbPosition - (this.thumbWidth / 2))) <= motionEvent.getX() && motionEvent.getX() <= ((float) (this.thumbPosition + (this.thumbWidth / 2))) && ((float) ((this.viewHeight - this.thumbBottom) - this.thumbHeight)) <= motionEvent.getY() && motionEvent.getY() <= ((float) this.viewHeight);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = this.getMeasuredHeight();
        this.viewWidth = this.getMeasuredWidth();
        if (this.thumbPosition == -1) {
            this.thumbPosition = this.viewWidth / 2;
        }
    }

    public final void setDotColor(int color) {
        this.dotColor = color;
        this.dotPaint.setColor(color);
        this.invalidate();
    }

    public final void setDotWidth(int width) {
        this.dotWidth = width;
        this.invalidate();
    }

    public final void setImageClickListener(kotlin.jvm.functions.Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.imageClickListener = listener;
    }

    public final void setLineColor(int color) {
        this.lineColor = color;
        this.linePaint.setColor(color);
        this.invalidate();
    }

    public final void setLineWidthPx(int width) {
        this.lineWidthPx = width;
        this.invalidate();
    }

    /**
     * Neither redraws nor rescales or clamps progress; the new range takes effect at the next draw
     * or touch.
     */
    public final void setMaxProgress(int max) {
        this.maxProgress = max;
    }

    public final void setOnSlideChangeListener(OnSlideChangeListener onSlideChangeListener) {
        this.slideListener = onSlideChangeListener;
    }

    /**
     * Maps progress to a position with the same formulas as onDraw and tells the listener as a
     * drag would, so changes made in code also reach onProgressChanged. viewWidth is not refreshed
     * here and is 0 before the first size change; onDraw recomputes the position once the view is
     * sized. Progress is not clamped.
     */
    public final void setProgress(int progress) {
        if (this.viewHeight == 0) {
            this.viewHeight = getMeasuredHeight();
        }
        this.progress = progress;
        int position = this.linearMode ? (int) (((((float) progress) * 1.0f) * ((float) this.viewWidth)) / ((float) this.maxProgress)) : (int) (((float) this.thumbWidth) * 0.5f + (this.viewWidth - this.thumbWidth) * progress / this.maxProgress);
        this.thumbPosition = position;
        OnSlideChangeListener onSlideChangeListener = this.slideListener;
        if (onSlideChangeListener != null) {
            onSlideChangeListener.onProgressChanged(this, progress, position);
        }
        this.invalidate();
    }

    public final void setShowDot(boolean show) {
        this.showDot = show;
        this.invalidate();
    }

    public final void setShowTips(boolean show) {
        this.showTips = show;
        this.invalidate();
    }

    /**
     * Replaces the thumb and resizes thumbRect, so drawing and the hit test use the new size.
     */
    public final void setThumb(int id) {
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), id);
        Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeResource(resources, id)");
        this.thumb = decodeResource;
        Bitmap bitmap = this.thumb;
        if (bitmap != null) {
            this.thumbHeight = bitmap.getHeight();
            Bitmap bitmap2 = this.thumb;
            if (bitmap2 != null) {
                this.thumbWidth = bitmap2.getWidth();
                RectF rectF = this.thumbRect;
                if (rectF != null) {
                    rectF.set(0.0f, 0.0f, (float) this.thumbWidth, (float) this.thumbHeight);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDestRect");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mThumb");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mThumb");
            throw null;
        }
        this.invalidate();
    }

    public final void setThumbBottom(int bottom) {
        this.thumbBottom = bottom;
        this.invalidate();
    }

    public final void setThumbPressed(int id) {
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), id);
        Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeResource(resources, id)");
        this.thumbPressed = decodeResource;
        this.invalidate();
    }

    /**
     * Stores the tips bitmap and takes its size for the tips rect; onDraw then moves the rect
     * beside the line.
     */
    public final void setThumbTips(int id) {
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), id);
        Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeResource(resources, id)");
        this.thumbTips = decodeResource;
        Bitmap bitmap = this.thumbTips;
        if (bitmap != null) {
            this.thumbTipsHeight = bitmap.getHeight();
            Bitmap bitmap2 = this.thumbTips;
            if (bitmap2 != null) {
                this.thumbTipsWidth = bitmap2.getWidth();
                RectF rectF = this.thumbTipsRect;
                if (rectF != null) {
                    rectF.set(0.0f, 0.0f, (float) this.thumbTipsWidth, (float) this.thumbTipsHeight);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mThumbTipsRect");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mThumbTips");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mThumbTips");
            throw null;
        }
        this.invalidate();
    }

    public final void setThumbTipsTop(int top) {
        this.thumbTipsTop = top;
        this.invalidate();
    }

    /**
     * Measures the text with the current paint; setTipsSize measures it again after changing the
     * size.
     */
    public final void setTips(String tips) {
        Intrinsics.checkNotNullParameter(tips, "tips");
        this.tips = tips;
        this.tipsPaint.getTextBounds(tips, 0, tips.length(), this.tipsBounds);
        this.invalidate();
    }

    public final void setTipsColor(int color) {
        this.tipsColor = color;
        this.tipsPaint.setColor(color);
        this.invalidate();
    }

    public final void setTipsSize(int size) {
        this.tipsSize = size;
        this.tipsPaint.setTextSize((float) size);
        this.tipsPaint.getTextBounds(this.tips, 0, this.tips.length(), this.tipsBounds);
        this.invalidate();
    }

    public interface OnSlideChangeListener {
        /**
         * offset is the line's x position in pixels, passed along with progress.
         */
        void onProgressChanged(SeekBar slideView, int progress, int offset);

        void onSlideStart(SeekBar slideView, int progress);

        void onSlideStop(SeekBar slideView, int progress);
    }
}
