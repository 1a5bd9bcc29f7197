/*
 * Sets the compare view's seek bar progress to each animated Int value, letting an animator drive
 * the seek bar position.
 */
package app.image.compare

import android.animation.ValueAnimator
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView

class ImageCompareSeekListener(
    private val compareView: ImageCompareView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        compareView.seekBar.setProgress(animator.getAnimatedValue() as Int)
    }
}
