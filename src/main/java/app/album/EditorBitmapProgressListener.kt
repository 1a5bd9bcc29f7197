/*
 * Writes each animated Int value into the editor fragment's pbLoading progress bar; any animator
 * driving it must produce Int values, or the cast throws.
 */
package app.album

import android.animation.ValueAnimator
import android.graphics.Bitmap
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment

class EditorBitmapProgressListener(editorFragment: EditorFragment, bitmap: Bitmap) : ValueAnimator.AnimatorUpdateListener {

    private val editorFragment: EditorFragment = editorFragment
    override fun onAnimationUpdate(animator: ValueAnimator) {
        editorFragment.mViewBinding.pbLoading.progress = (animator.getAnimatedValue() as Int)
    }
}
