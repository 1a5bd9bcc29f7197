/*
 * Holds the picture-confirm screen's views: the picked image, the llNetworkWrror layout, and
 * nested button and toolbar bindings. getRoot returns the ConstraintLayout root.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ButtonBinding;
import app.ui.binding.ToolbarBinding;

import com.elrelin.photo.enhanceimage.view.NiceImageView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class FragmentPicConfirmBinding implements androidx.viewbinding.ViewBinding {
    public final NiceImageView image;

    /**
     * The field keeps the spelling llNetworkWrror, so code must use that exact name.
     */
    public final LinearLayout llNetworkWrror;

    /**
     * headerPanel is a ButtonBinding, so the button's own views are reached through it, not
     * through this class.
     */
    public final ButtonBinding headerPanel;

    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * sl1 is accepted but dropped. The two nested bindings are held only
     * as references.
     */
    public FragmentPicConfirmBinding(ConstraintLayout rootView, NiceImageView image, LinearLayout llNetworkWrror, ButtonBinding headerPanel, ShadowLayout sl1, ToolbarBinding titleBar) {
        this.image = image;
        this.llNetworkWrror = llNetworkWrror;
        this.headerPanel = headerPanel;
        this.titleBar = titleBar;
        this.rootView = rootView;
    }
}
