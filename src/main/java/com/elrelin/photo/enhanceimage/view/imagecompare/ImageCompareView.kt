/*
 * Shows a before/after comparison: a left image and a right image from the inflated layout, with
 * the right one wrapped in a ClipDrawable that a slider reveals horizontally. Construction
 * inflates the layout, reads styled attributes, pushes them into the slider and the left caption,
 * and registers this view as the slider's listener. Each progress change reports the thumb's x
 * position, and onProgressChanged maps it to a clip level using the view and right-image widths
 * captured in a post after layout. Images should be set through setImageResources or the bitmap
 * setters so the clip wrapper and the measured widths exist when the slider moves.
 */
package com.elrelin.photo.enhanceimage.view.imagecompare

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.R.styleable
import com.photo.fix.color.enhancepics.R

/**
 * 图片对比控件
 */
class ImageCompareView : FrameLayout, SeekBar.OnSlideChangeListener {

    /**
     * Shown unclipped; its image is loaded through Glide.
     */
    private lateinit var imageLeft: AutoFixImageView
    /**
     * Displays rightClipDrawable, so only part of it is visible; its width is also what gets
     * stored as thumbWidth.
     */
    lateinit var imageRight: AutoFixImageView
    lateinit var seekBar: com.elrelin.photo.enhanceimage.view.imagecompare.SeekBar
    /**
     * Null until a right image is set; onProgressChanged uses ?. so slider moves before then
     * change nothing.
     */
    private var rightClipDrawable: ClipDrawable? = null
    /**
     * Stays 0 until the post queued by an image setter runs; with both widths at 0,
     * onProgressChanged sends any thumbX >= 0 to level 0.
     */
    @JvmField var viewWidth = 0
    @JvmField var thumbWidth = 0
    private var thumbBottom: Int = 0
    private var onSlideTouchListener: OnSlideTouchListener? = null

    /**
     * -1 means no image was given in XML, and setImageResources then skips that side.
     */
    private var leftImageResId: Int = -1
    private var rightImageResId: Int = -1
    private var thumbResId: Int = R.drawable.icon_seekbar_thumb_normal
    private var thumbPressedResId: Int = R.drawable.icon_seekbar_thumb_pressed
    private var lineWidth: Int = 2
    private var lineColor: Int = 0xff000000.toInt()
    private var dotColor: Int = 0xff000000.toInt()
    private var dotWidth: Int = 5
    private var showDot = false

    private var tipsResId: Int = R.drawable.icon_thumb_tips
    private var tipsColor: Int = 0xff000000.toInt()
    private var tipsSize: Int = 20
    private var showTips = false

    private var leftTipsText: String = "处理前"
    private lateinit var tvLeftTips: TextView
    private var rightTipsText: String = "处理后"
    private var tipsTopMargin = 3
    private var autoFix = false

    /**
     * seekBar must be found and configured before setImageResources runs, because that call
     * changes its visibility; the 0..10000 progress range matches the ClipDrawable level range.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_image_compare, this, true)
        imageLeft = findViewById(R.id.img_left)
        imageRight = findViewById(R.id.img_right)
        tvLeftTips = findViewById(R.id.tv_left_tips)
        seekBar = findViewById(R.id.seekbar)
        seekBar.maxProgress = 10000
        seekBar.progress = 0
        seekBar.setOnSlideChangeListener(this)
        // attribute indices follow the order of the styleable's attributes
        val attrArray = context.obtainStyledAttributes(attrs, styleable.ImageCompareView)
        leftImageResId =
            attrArray.getResourceId(styleable.ImageCompareView_imageLeft, -1)
        rightImageResId =
            attrArray.getResourceId(styleable.ImageCompareView_imageRight, -1)
        // Runs before the remaining attributes are read and relies on seekBar already being
        // assigned.
        setImageResources(leftImageResId, rightImageResId)
        thumbResId =
            attrArray.getResourceId(styleable.ImageCompareView_thumb, thumbResId)
        thumbPressedResId =
            attrArray.getResourceId(styleable.ImageCompareView_thumbPressed, thumbPressedResId)
        lineColor =
            attrArray.getColor(styleable.ImageCompareView_lineColor, lineColor)
        lineWidth =
            attrArray.getDimensionPixelSize(styleable.ImageCompareView_lineWidth, lineWidth)
        dotWidth =
            attrArray.getDimensionPixelSize(styleable.ImageCompareView_dotWidth, dotWidth)
        dotColor =
            attrArray.getColor(styleable.ImageCompareView_dotColor, dotColor)

        tipsResId =
            attrArray.getResourceId(styleable.ImageCompareView_tipsBackground, tipsResId)
        tipsColor =
            attrArray.getColor(styleable.ImageCompareView_tipsColor, tipsColor)
        tipsSize =
            attrArray.getDimensionPixelSize(styleable.ImageCompareView_tipsSize, tipsSize)
        // getString returns null when the attribute is absent, so the Elvis keeps the built-in
        // captions.
        leftTipsText =
            attrArray.getString(styleable.ImageCompareView_leftTipsText) ?: leftTipsText
        rightTipsText =
            attrArray.getString(styleable.ImageCompareView_rightTipsText) ?: rightTipsText
        tipsTopMargin =
            attrArray.getDimensionPixelSize(styleable.ImageCompareView_tipsTopMargin, tipsTopMargin)
        thumbBottom =
            attrArray.getDimensionPixelSize(styleable.ImageCompareView_thumbBottom, (thumbBottom))

        showDot = attrArray.getBoolean(styleable.ImageCompareView_showDot, showDot)
        showTips = attrArray.getBoolean(styleable.ImageCompareView_showTips, showTips)
        autoFix = attrArray.getBoolean(styleable.ImageCompareView_autoFix, autoFix)

        imageLeft.setAutoFix(this.autoFix)
        imageRight.setAutoFix(this.autoFix)

        seekBar.setThumb(thumbResId)
        seekBar.setThumbTips(tipsResId)
        seekBar.setThumbPressed(thumbPressedResId)
        seekBar.setLineColor(lineColor)
        seekBar.setLineWidthPx(lineWidth)
        seekBar.setDotColor(dotColor)
        seekBar.setDotWidth(dotWidth)
        seekBar.setTips(rightTipsText)
        seekBar.setTipsColor(tipsColor)
        seekBar.setTipsSize(tipsSize)
        seekBar.setThumbTipsTop(tipsTopMargin)
        seekBar.setThumbBottom(thumbBottom)
        seekBar.setShowTips(showTips)
        seekBar.setShowDot(showDot)

        // The left caption takes the same color, pixel size and top margin as the slider's tips.
        // The 6f × density + 0.5 expression converts 6dp to pixels with rounding, e.g. 18 px at
        // density 3.0.
        if (showTips) {
            tvLeftTips.setTextColor(tipsColor)
            tvLeftTips.setBackgroundResource(R.drawable.icon_thumb_tips)
            tvLeftTips.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            tvLeftTips.setPadding((Resources.getSystem().displayMetrics.density * 6f + 0.5f).toInt(), 0, 0, 0)
            tvLeftTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsSize.toFloat())
            tvLeftTips.text = leftTipsText
            val params = tvLeftTips.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, tipsTopMargin, 0, 0)
            tvLeftTips.layoutParams = params
        }

        // Recycled last because every read above uses the array.
        attrArray.recycle()
    }


    /**
     * The left image goes through Glide. The right image is wrapped in a ClipDrawable anchored at
     * END, so at level L only the rightmost L/10000 of its width is drawn. A new ClipDrawable
     * starts at level 0, so the right image stays hidden until progress is reported.
     */
    fun setImageResources(leftResId: Int, rightResId: Int) {
        if (-1 != leftResId) {
            Glide.with(this)
                .load(leftResId)
                .into(imageLeft)
        }

        if (-1 != rightResId) {
            seekBar.visibility = VISIBLE
            // measure the view and the compared image once laid out
            post {
                viewWidth = width
                thumbWidth = imageRight.width
            }
            rightClipDrawable = ClipDrawable(
                ResourcesCompat.getDrawable(resources, rightResId, null),
                Gravity.END,
                ClipDrawable.HORIZONTAL
            )
            imageRight.setImageDrawable(rightClipDrawable)
        }
    }

    /**
     * skipMemoryCache(true) keeps this bitmap out of Glide's memory cache.
     */
    fun setLeftBitmap(bitmap: Bitmap) {
        Glide.with(this)
            .load(bitmap)
            .skipMemoryCache(true)
            .into(imageLeft)
        this.requestLayout()
    }

    /**
     * Same END-anchored wrapping as setImageResources, but from a bitmap; the widths are read
     * again after layout because the new image can change the right view's size.
     */
    fun setRightBitmap(bitmap: Bitmap) {
        val drawable = BitmapDrawable(resources, bitmap)
        rightClipDrawable = ClipDrawable(drawable, Gravity.END, ClipDrawable.HORIZONTAL)
        imageRight.setImageDrawable(rightClipDrawable)
        seekBar.visibility = VISIBLE
        this.requestLayout()
        // measure the view and the compared image once laid out
        post {
            viewWidth = width
            thumbWidth = imageRight.width
        }
    }

    /**
     * Precondition: the left view must hold a BitmapDrawable; any other drawable, or none, makes
     * the cast throw.
     */
    fun getLeftBitmap(): Bitmap {
        return (imageLeft.drawable as BitmapDrawable).bitmap
    }

    /**
     * Nothing happens at slide start or stop; the clip follows only onProgressChanged.
     */
    override fun onSlideStart(bar: SeekBar, progress: Int) {

    }


    /**
     * Treats the right image as centred and maps thumbX across its span. Example: viewWidth 1080
     * and image width 800 give the span 140..940. thumbX 540 gives delta 400 and level 10000 −
     * 400/800 × 10000 = 5000, which shows the right half. Left of the span the whole image shows;
     * right of it, none.
     */
    override fun onProgressChanged(bar: SeekBar, progress: Int, thumbX: Int) {
        val viewCenterPosition = viewWidth / 2
        val thumbHalfWidth = thumbWidth / 2
        val rightLeftPosition = viewCenterPosition - thumbHalfWidth
        val rightRightPosition = viewCenterPosition + thumbHalfWidth
        if (thumbX >= rightRightPosition) {
            rightClipDrawable?.level = 0
        } else if (thumbX <= rightLeftPosition) {
            rightClipDrawable?.level = 10000
        } else {
            val delta = thumbX - rightLeftPosition
            rightClipDrawable?.level = (10000 - delta * 1f / thumbWidth * 10000f).toInt()
        }
    }

    fun animateProgress() {
        // Sweeps progress from the far end to 0, then to the midpoint, over 1.5 s, calling
        // seekBar.setProgress on each frame.
        val valueAnimator = ValueAnimator.ofInt(10000, 0, 5000)
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            seekBar.setProgress(value)
        }
        valueAnimator.duration = 1500
        valueAnimator.start()
    }

    /**
     * Only ACTION_DOWN on the thumb is checked. Asking the parent not to intercept keeps a
     * scrolling ancestor from taking over the drag. Returning super's result leaves the event free
     * to reach the children, including the slider.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (seekBar.isTouchOnThumb(event)) {
                parent.requestDisallowInterceptTouchEvent(true)
                onSlideTouchListener?.onSlideTouch()
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onSlideStop(bar: SeekBar, progress: Int) {

    }

    /**
     * Click handling is delegated to seekBar.
     */
    fun setImageClickListener(listener: () -> Unit) {
        seekBar.setImageClickListener(listener)
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    fun setOnSlideTouchListener(listener: OnSlideTouchListener) {
        this.onSlideTouchListener = listener
    }

    /**
     * Expects a value in the 0..10000 range set in the constructor.
     */
    fun setProgress(progress: Int) {
        seekBar.setProgress(progress)
    }

    /**
     * Called from onInterceptTouchEvent when a press lands on the thumb.
     */
    interface OnSlideTouchListener {
        fun onSlideTouch()
    }
}
