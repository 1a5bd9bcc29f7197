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
    public FragmentIntroduceBinding(ConstraintLayout rootView, ButtonBinding contentHeader, TextView beforeLabelText, TextView afterLabelText, ImageCompareView imageComparator, ToolbarBinding toolbarHeader) {
        this.bottomButton = contentHeader;
        this.function = beforeLabelText;
        this.functionDescription = afterLabelText;
        this.image = imageComparator;
        this.titleBar = toolbarHeader;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
