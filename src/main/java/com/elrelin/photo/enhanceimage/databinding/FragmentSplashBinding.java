/*
 * Keeps the splash screen's root and an inner ConstraintLayout named rootLayout. getRoot returns
 * rootView, which differs from rootLayout unless the same view is passed twice.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentSplashBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;

    private final ConstraintLayout rootView;

    /**
     * imgSplashLogo is dropped. Only the root and the layout the agreement goes into are kept.
     */
    public FragmentSplashBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ImageView imgSplashLogo) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
