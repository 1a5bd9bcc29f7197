/*
 * Binds the editor screen. bind() looks each view up by id under the given root and passes them to
 * the constructor, which only stores them. The title_bar view goes in as a ToolbarBinding built
 * from it. The root itself must be a ConstraintLayout, or the cast in bind() throws
 * ClassCastException.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ToolbarBinding;

import com.elrelin.photo.enhanceimage.view.imagecompare.AutoFixImageView;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.photo.fix.color.enhancepics.R;

public final class FragmentEditorBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout animContainer;

    public final ImageView btnCompare;

    public final ImageCompareView compareview;

    public final FrameLayout fullPreview;

    /**
     * The full-size preview image, an AutoFixImageView; the progress widget is pbLoading.
     */
    public final AutoFixImageView imgPreview;

    public final ProgressBar pbLoading;

    /**
     * This is a nested ToolbarBinding. Its bind() throws NullPointerException if back, right_btn
     * or title is missing.
     */
    public final ToolbarBinding titleBar;

    public final TextView tvCompareTips;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The constructor can also take views built in code; bind() is one way of filling it.
     */
    public FragmentEditorBinding(ConstraintLayout rootView, LinearLayout animContainer, ImageView btnCompare, ImageCompareView compareview, FrameLayout fullPreview, AutoFixImageView imgPreview, ProgressBar pbLoading, ToolbarBinding titleBar, TextView tvCompareTips) {
        this.animContainer = animContainer;
        this.btnCompare = btnCompare;
        this.compareview = compareview;
        this.fullPreview = fullPreview;
        this.imgPreview = imgPreview;
        this.pbLoading = pbLoading;
        this.titleBar = titleBar;
        this.tvCompareTips = tvCompareTips;
        this.rootView = rootView;
    }

    public static FragmentEditorBinding bind(View view) {
        // findViewById's result is cast to each parameter's type, so a view of another class
        // throws ClassCastException here. An id missing from the layout gives null, which is
        // stored as is.
        return new FragmentEditorBinding((ConstraintLayout) view, view.findViewById(R.id.anim_container), view.findViewById(R.id.btn_compare),
                view.findViewById(R.id.compareview), view.findViewById(R.id.full_preview), view.findViewById(R.id.img_preview),
                view.findViewById(R.id.pb_loading), ToolbarBinding.bind(view.findViewById(R.id.title_bar)), view.findViewById(R.id.tv_compare_tips));
    }
}
