/*
 * Copies measured widths into an ImageCompareView: the right image's width becomes thumbWidth and
 * the view's own width becomes viewWidth. Both read zero until a measure pass has run.
 */
package app.image.compare;

import android.widget.ImageView;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCompareMeasureTask implements Runnable {
    public final ImageCompareView compareView;

    public ImageCompareMeasureTask(ImageCompareView imageCompareView) {
        this.compareView = imageCompareView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageCompareView imageCompareView = this.compareView;
        ImageView imageView = imageCompareView.imageRight;
        if (imageView != null) {
            imageCompareView.thumbWidth = imageView.getMeasuredWidth();
            ImageCompareView measuredView = this.compareView;
            measuredView.viewWidth = measuredView.getMeasuredWidth();
            return;
        }
        // Reached when imageRight was never assigned: Kotlin's uninitialized-property exception
        // names mImageRight and neither width changes.
        Intrinsics.throwUninitializedPropertyAccessException("mImageRight");
        throw null;
    }
}
