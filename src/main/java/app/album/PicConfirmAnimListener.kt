/*
 * Moves the llNetworkWrror view by setting its top margin to the animator's current Int value on
 * each frame; the view must sit in a FrameLayout for the cast to succeed.
 */
package app.album

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment

class PicConfirmAnimListener internal constructor(
    private val animator: ValueAnimator,
    private val fragment: PicConfirmFragment
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val intValue = valueAnimator.animatedValue as Int
        val layoutParams =
            fragment.mViewBinding.llNetworkWrror.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, intValue, 0, 0)
        // Reassigning the params requests a new layout, so the margin change is applied.
        fragment.mViewBinding.llNetworkWrror.layoutParams = layoutParams
        animator.duration = 500
    }
}
