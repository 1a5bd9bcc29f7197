/*
 * Holds an introduction screen's views: a function title and its description, an image comparison,
 * a nested bottom-button binding and a nested toolbar binding. getRoot returns the
 * ConstraintLayout root.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

import app.ui.binding.ButtonBinding;
import app.ui.binding.ToolbarBinding;

public final class FragmentIntroduceBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This is a ButtonBinding. Its bind() throws if R.id.button is absent and casts the root to
     * ConstraintLayout.
     */
    public final ButtonBinding bottomButton;

    public final TextView function;

    public final TextView functionDescription;

    public final ImageCompareView image;

    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    /**
     * The function name and description are both TextViews, so swapping them compiles silently.
     */
    public FragmentIntroduceBinding(ConstraintLayout rootView, ButtonBinding bottomButton, TextView function, TextView functionDescription, ImageCompareView image, ToolbarBinding titleBar) {
        // Only the constructor fills these fields, and each is final, so a binding cannot be
        // pointed at other views afterwards.
        this.bottomButton = bottomButton;
        this.function = function;
        this.functionDescription = functionDescription;
        this.image = image;
        this.titleBar = titleBar;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
