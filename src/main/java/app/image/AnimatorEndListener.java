/*
 * Adapts a Kotlin no-argument function to Animator.AnimatorListener so the function runs when an
 * animation ends; start, repeat and cancel are ignored.
 */
package app.image;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final Function0 callback;

    @Override
    public void onAnimationStart(@Nullable Animator animator) {
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        this.callback.invoke();
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animator) {
    }

    /**
     * A cancelled Animator still reports onAnimationEnd afterwards, so the callback runs on cancel
     * too.
     */
    @Override
    public void onAnimationCancel(@Nullable Animator animator) {
    }

    public AnimatorEndListener(Function0 callback) {
        this.callback = callback;
    }
}
