package app.album;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.compare.ImageCompareSeekListener;

import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

import g0.p.c.h;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

/**
 * Hands rightBitmap to editorFragment and its compare view, then re-enables the title bar's right
 * button.
 */
public final class CompareRevealTask extends Lambda implements Function0<Unit> {

    public final EditorFragment editorFragment;
    public final Bitmap rightBitmap;

    @Override
    public Object invoke() {
        EditorFragment fragment = this.editorFragment;
        KProperty[] properties = EditorFragment.delegatedProperties;
        fragment.cancelLoadingAnimation();
        EditorFragment editorFragment = this.editorFragment;
        editorFragment.isProcessing = false;
        // Must be stored before the next lines, because the compare view is fed by reading it back
        // through getRightBitmap.
        editorFragment.rightBitmap = this.rightBitmap;
        ImageCompareView imageCompareView = EditorFragment.getBindingOf(editorFragment).imageCompareView;
        imageCompareView.setRightBitmap(EditorFragment.getRightBitmap(this.editorFragment));
        // Runs from 10000 down to 5000 over 750 ms, and each value goes to
        // ImageCompareSeekListener for this compare view.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{10000, 5000});
        animator.addUpdateListener(new ImageCompareSeekListener(imageCompareView));
        animator.setDuration(750);
        animator.start();
        ImageView imageView = EditorFragment.getBindingOf(this.editorFragment).titleBar.rightBtn;
        h.d(imageView, "mViewBinding.titleBar.rightBtn");
        imageView.setEnabled(true);
        return Unit.INSTANCE;
    }

    public CompareRevealTask(EditorFragment editorFragment, Bitmap bitmap) {
        super(0);
        this.editorFragment = editorFragment;
        this.rightBitmap = bitmap;
    }
}
