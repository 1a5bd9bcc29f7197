/*
 * Holds the result screen's views: the image, a nested bottom-button binding and a nested toolbar
 * binding. getRoot returns the ConstraintLayout root.
 */
package com.elrelin.photo.enhanceimage.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ButtonBinding;
import app.ui.binding.ToolbarBinding;

import com.elrelin.photo.enhanceimage.view.NiceImageView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class FragmentResultBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This is a ButtonBinding, not a View; the button's own views are reached through its fields.
     */
    public final ButtonBinding bottomButton;

    public final NiceImageView image;

    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The ShadowLayout sl1 is accepted but not kept.
     */
    public FragmentResultBinding(ConstraintLayout rootView, ButtonBinding bottomButton, NiceImageView image, ShadowLayout sl1, ToolbarBinding titleBar) {
        this.bottomButton = bottomButton;
        this.image = image;
        this.titleBar = titleBar;
        this.rootView = rootView;
    }
}
