/*
 * Runs as a no-argument callback once a processed bitmap is ready for EditorFragment. It stops the
 * loading animation, clears isProcessing, stores the bitmap as the fragment's right image and
 * hands it to the compare view. It then animates the compare divider and re-enables the title
 * bar's right button.
 */
package app.album;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.compare.ImageCompareSeekListener;

import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompareRevealTask extends Lambda<Unit> implements Function0<Unit> {

    public final EditorFragment editorFragment;
    public final Bitmap rightBitmap;

    @Override
    public Unit invoke() {
        EditorFragment fragment = this.editorFragment;
        fragment.cancelLoadingAnimation();
        EditorFragment editorFragment = this.editorFragment;
        editorFragment.isProcessing = false;
        editorFragment.rightBitmap = this.rightBitmap;
        ImageCompareView imageCompareView = editorFragment.getMViewBinding().compareview;
        imageCompareView.setRightBitmap(this.editorFragment.getRightBitmap());
        // Animates an int from 10000 down to 5000 over 750 ms. ImageCompareSeekListener receives
        // each intermediate value for imageCompareView.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{10000, 5000});
        animator.addUpdateListener(new ImageCompareSeekListener(imageCompareView));
        animator.setDuration(750);
        animator.start();
        ImageView imageView = this.editorFragment.getMViewBinding().titleBar.rightBtn;
        Intrinsics.checkNotNullExpressionValue(imageView, "mViewBinding.titleBar.rightBtn");
        // The button is enabled only here, after the result and its animation are in place.
        imageView.setEnabled(true);
        return Unit.INSTANCE;
    }

    public CompareRevealTask(EditorFragment editorFragment, Bitmap bitmap) {
        super(0);
        this.editorFragment = editorFragment;
        this.rightBitmap = bitmap;
    }
}
