/*
 * Mirrors each Int frame of an animator into the editor fragment's pbLoading progress; a non-Int
 * animated value makes the cast throw.
 */
package app.album

import android.animation.ValueAnimator
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment

class EditorProgressListener internal constructor(private val editorFragment: EditorFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        editorFragment.mViewBinding.pbLoading.progress = animator.animatedValue as Int
    }
}
