package com.elrelin.photo.enhanceimage.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ButtonBinding;
import app.ui.binding.ToolbarBinding;

import com.elrelin.photo.enhanceimage.view.NiceImageView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class FragmentResultBinding implements androidx.viewbinding.ViewBinding {
    public final ButtonBinding bottomButton;

    public final NiceImageView image;

    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The ShadowLayout background is accepted but not kept.
     */
    public FragmentResultBinding(ConstraintLayout rootView, ButtonBinding contentBar, NiceImageView becomePro, ShadowLayout background, ToolbarBinding headerTools) {
        this.bottomButton = contentBar;
        this.image = becomePro;
        this.titleBar = headerTools;
        this.rootView = rootView;
    }
}
