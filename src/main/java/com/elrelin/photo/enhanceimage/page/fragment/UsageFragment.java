/*
 * Sets up a usage screen: title text and back-button listener, two image comparison views filled
 * from the COLOUR and ENHANCE effect modes with their captions, and click listeners on the two
 * cards. The binding comes from the viewBinding property, which is backed by UsageFragmentBinder
 * and reads child views from the fragment's root view, so it can only be read once that view
 * exists. The activity-scoped EditViewModel is resolved lazily and is not read anywhere in this
 * class.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.os.Bundle;

import app.ui.base.ViewModelFragment;
import app.photo.enhance.core.databinding.FragmentUsageBinding;
import app.effect.EffectMode;
import app.viewmodel.EditViewModel;

import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.photo.fix.color.enhancepics.R;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UsageFragment extends ViewModelFragment {
    /**
     * Index 0 is the only entry; it is passed as the KProperty argument each time
     * viewBinding.getValue is called.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(UsageFragment.class, "mViewBinding",
                    "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentUsageBinding;", 0))
    };

    public final Lazy<EditViewModel> model;

    public final FragmentViewBindingProperty viewBinding;

    public UsageFragment() {
        super(R.layout.fragment_usage);
        // The lambda does not run at construction; getActivityViewModel is called only when
        // model.getValue() is first read.
        model = kotlin.LazyKt.lazy(() -> getActivityViewModel(EditViewModel.class));
        viewBinding = ViewBindingKt.viewBinding(this, UsageFragmentBinder.INSTANCE);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Reading the binding runs UsageFragmentBinder, which calls requireView, so this must
        // follow view creation; onActivityCreated runs after the fragment's view has been created.
        FragmentUsageBinding binding = (FragmentUsageBinding) viewBinding.getValue(this, delegatedProperties[0]);
        binding.titleBar.title.setText(getString(R.string.usage_title));
        binding.titleBar.backButton.setOnClickListener(new UsageClickListener(0, this));

        ImageCompareView leftCompare = binding.leftCompare;
        EffectMode colour = EffectMode.COLOUR;
        // Elements 0 and 1 of the mode's compareImages array are passed as the pair of images the
        // view compares.
        leftCompare.setImageResources(colour.compareImages[0], colour.compareImages[1]);
        binding.functionColour.setText(getString(R.string.function_colour));
        binding.functionColourDescription.setText(getString(R.string.function_colour_description));
        leftCompare.setImageResources(colour.compareImages[0], colour.compareImages[1]);
        // post queues the runnable on the view's message queue, so it runs after this method
        // returns rather than inline; indices 0 and 1 separate the left instance from the right
        // one.
        leftCompare.post(new ImageCompareRunnable(0, leftCompare));
        leftCompare.setImageClickListener(new UsageFragmentAction(0, this));

        ImageCompareView rightCompare = binding.rightCompare;
        EffectMode enhance = EffectMode.ENHANCE;
        rightCompare.setImageResources(enhance.compareImages[0], enhance.compareImages[1]);
        rightCompare.post(new ImageCompareRunnable(1, rightCompare));
        rightCompare.setImageClickListener(new UsageFragmentAction(1, this));

        binding.functionEnhance.setText(getString(R.string.function_enhance));
        binding.functionEnhanceDescription.setText(getString(R.string.function_enhance_description));

        // The card listeners use indices 1 and 2, since index 0 already belongs to the back
        // button's listener.
        binding.cardEnhance.setOnClickListener(new UsageClickListener(1, this));
        binding.cardColour.setOnClickListener(new UsageClickListener(2, this));
    }
}
