/*
 * Binds a test screen. bind() finds a spinner, an info text, two images, a progress bar with its
 * background image, a request button and the toolbar by id. The constructor only stores these
 * views, and getRoot returns the ConstraintLayout root.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ToolbarBinding;

import com.photo.fix.color.enhancepics.R;

public final class FragmentTestBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The field and its id are both spelled Spiner with a capital letter, so code must use that
     * exact name.
     */
    public final Spinner Spiner;

    public final TextView info;

    public final ImageView left;

    public final ProgressBar progressBar;

    public final ImageView progressBg;

    public final Button request;

    public final ImageView right;

    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * extraInfoText is accepted but never stored. The four ImageView arguments share a type, so
     * reordering them compiles without error.
     */
    public FragmentTestBinding(ConstraintLayout rootView, Spinner spiner, TextView info, ImageView left, ProgressBar progressBar, ImageView progressBg, Button request, ImageView right, TextView extraInfoText, ToolbarBinding titleBar) {
        this.Spiner = spiner;
        this.info = info;
        this.left = left;
        this.progressBar = progressBar;
        this.progressBg = progressBg;
        this.request = request;
        this.right = right;
        this.titleBar = titleBar;
        this.rootView = rootView;
    }

    /** The layout holds no view for the dropped text, so none is passed. */
    public static FragmentTestBinding bind(View view) {
        // bind() casts the given view to ConstraintLayout and each found view to its parameter's
        // type. An id missing from the layout gives null, which is stored without a check.
        return new FragmentTestBinding((ConstraintLayout) view, view.findViewById(R.id.Spiner), view.findViewById(R.id.info), view.findViewById(R.id.left),
                view.findViewById(R.id.progressBar), view.findViewById(R.id.progressBg), view.findViewById(R.id.request), view.findViewById(R.id.right),
                null, ToolbarBinding.bind(view.findViewById(R.id.title_bar)));
    }
}
