package com.elrelin.photo.enhanceimage.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ButtonBinding;
import app.ui.binding.ToolbarBinding;

import com.elrelin.photo.enhanceimage.view.NiceImageView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class FragmentPicConfirmBinding implements androidx.viewbinding.ViewBinding {
    public final NiceImageView image;

    public final LinearLayout llNetworkWrror;

    public final ButtonBinding headerPanel;

    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * imageBackground is accepted but dropped. The two nested bindings are held only
     * as references.
     */
    public FragmentPicConfirmBinding(ConstraintLayout rootView, NiceImageView imageHolder, LinearLayout footerInfoShowLayout, ButtonBinding headerActionButtons, ShadowLayout imageBackground, ToolbarBinding toolbarActions) {
        this.image = imageHolder;
        this.llNetworkWrror = footerInfoShowLayout;
        this.headerPanel = headerActionButtons;
        this.titleBar = toolbarActions;
        this.rootView = rootView;
    }
}
