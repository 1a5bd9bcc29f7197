/*
 * Builds a FragmentUsageBinding from a fragment's root view by looking up each required child view
 * by id in a fixed order. If any lookup returns null, it throws a NullPointerException that names
 * the first id not found, so it never returns a partly filled binding. The single INSTANCE is the
 * binder UsageFragment passes to its viewBinding property. Calling it before the fragment has a
 * view fails inside requireView.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.photo.enhance.core.databinding.FragmentUsageBinding;
import app.ui.binding.ToolbarBinding;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The arity of 1 given to Lambda matches the single Fragment parameter of Function1.
 */
public final class UsageFragmentBinder extends Lambda<FragmentUsageBinding> implements Function1<Fragment, FragmentUsageBinding> {
    public static final UsageFragmentBinder INSTANCE = new UsageFragmentBinder();

    public UsageFragmentBinder() {
        super(1);
    }

    @Override
    public FragmentUsageBinding invoke(Fragment fragment) {
        // requireView throws IllegalStateException when the fragment currently has no view, so no
        // lookup happens in that case.
        View view = fragment.requireView();
        // id reported when a required child view is missing
        int missingId = R.id.card_colour;
        CardView cardColour = view.findViewById(R.id.card_colour);
        if (cardColour != null) {
            missingId = R.id.card_enhance;
            CardView cardEnhance = view.findViewById(R.id.card_enhance);
            if (cardEnhance != null) {
                missingId = R.id.function_colour;
                TextView functionColour = view.findViewById(R.id.function_colour);
                if (functionColour != null) {
                    missingId = R.id.function_colour_description;
                    TextView functionColourDescription = view.findViewById(R.id.function_colour_description);
                    if (functionColourDescription != null) {
                        missingId = R.id.function_enhance;
                        TextView functionEnhance = view.findViewById(R.id.function_enhance);
                        if (functionEnhance != null) {
                            missingId = R.id.function_enhance_description;
                            TextView functionEnhanceDescription = view.findViewById(R.id.function_enhance_description);
                            if (functionEnhanceDescription != null) {
                                missingId = R.id.image_compare_colour;
                                ImageCompareView imageCompareColour = view.findViewById(R.id.image_compare_colour);
                                if (imageCompareColour != null) {
                                    missingId = R.id.image_compare_enhance;
                                    ImageCompareView imageCompareEnhance = view.findViewById(R.id.image_compare_enhance);
                                    if (imageCompareEnhance != null) {
                                        missingId = R.id.title_bar;
                                        // title_bar is bound through ToolbarBinding as a nested
                                        // binding, not cast to a widget type.
                                        View titleBarView = view.findViewById(R.id.title_bar);
                                        if (titleBarView != null) {
                                            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);
                                            // The root view is cast to ConstraintLayout, so a root
                                            // of any other type throws ClassCastException here.
                                            // The argument order must match the
                                            // FragmentUsageBinding constructor.
                                            return new FragmentUsageBinding((ConstraintLayout) view, cardColour, cardEnhance,
                                                    functionColour, functionColourDescription, functionEnhance,
                                                    functionEnhanceDescription, imageCompareColour, imageCompareEnhance, titleBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the id in package:type/entry form, which makes the message
        // readable instead of a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
