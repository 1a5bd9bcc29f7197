/*
 * Sets an ImageCompareView's progress to 5000 when run; selectors 0 and 1 do exactly the same
 * thing, and any other selector throws a NullPointerException.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

public final class ImageCompareRunnable implements Runnable
{
    public final int selector;
    /**
     * Cast at run time, so a value that is not an ImageCompareView fails only when the runnable
     * executes.
     */
    public final Object view;

    @Override
    public final void run() {
        final int selector = this.selector;
        if (selector == 0) {
            ((ImageCompareView) this.view).setProgress(5000);
            return;
        }
        if (selector != 1) {
            throw null;
        }
        ((ImageCompareView) this.view).setProgress(5000);
    }

    public ImageCompareRunnable(final int selector, final Object view) {
        this.selector = selector;
        this.view = view;
    }
}
