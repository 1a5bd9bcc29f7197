/*
 * Shows the introduction page for the effect mode currently selected in the activity-wide
 * EditViewModel. Once the activity is created, it fills the title, function name, description and
 * before/after comparison from that mode's resources and logs a show event. It also wires the back
 * and next buttons, starts the comparison animation, and records in preferences that this mode's
 * introduction was seen. Views come from a binding delegate whose IntroduceBinder looks up each
 * required view in the inflated layout and fails by naming the first one it cannot find.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;

import app.analytics.AnalyticsTracker;
import app.ui.base.ViewModelFragment;
import app.ui.binding.ButtonBinding;
import com.elrelin.photo.enhanceimage.databinding.FragmentIntroduceBinding;
import app.ui.binding.ToolbarBinding;
import app.image.VipPrefs;
import app.effect.EffectMode;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import app.viewmodel.EditViewModel;
import com.photo.fix.color.enhancepics.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.collections.MapsKt;

/**
 * The view of introduce function details after selecting function
 */
public final class IntroduceFragment extends ViewModelFragment {

  /**
   * Holds one property reference, the one for mViewBinding, and getMViewBinding passes element 0
   * to the delegate on every read.
   */
  public static final KProperty[] delegatedProperties;

  // view model of main activity with sharing data
  public EditViewModel mMainActivityViewModel;
  /**
   * The binding is read through this delegate and delegatedProperties[0]. IntroduceBinder checks
   * that every view it needs is present.
   */
  public final FragmentViewBindingProperty viewBindingDelegate = ViewBindingKt.viewBinding(this, IntroduceBinder.INSTANCE);

  static {
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl property = new PropertyReference1Impl(IntroduceFragment.class, "mViewBinding",
        "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentIntroduceBinding;", 0);
    Reflection.property1(property);
    properties[0] = property;
    delegatedProperties = properties;
  }

  /** get the view bind class in fragment */
  public final FragmentIntroduceBinding getMViewBinding() {
    return (FragmentIntroduceBinding) viewBindingDelegate.getValue(this, delegatedProperties[0]);
  }

  /** set content view */
  public IntroduceFragment() {
    super(R.layout.fragment_introduce);
  }

  /**
   * The view model is fetched first because both the mode lookup and the closing preference write
   * read it. The text, images and analytics event are set only when selectedType holds a value.
   * The button listeners, next label, animation and preference step run either way.
   */
  @Override public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);

    // initialize activity viewModel to get data from each other
    mMainActivityViewModel = getActivityViewModel(EditViewModel.class);
    // update ui with the data of EditViewModel
    EffectMode mode = mMainActivityViewModel.selectedType.getValue();
    if (mode != null) {
      // ENHANCE logs en_intro, and every other non-null mode logs co_intro.
      String eventName = mode == EffectMode.ENHANCE ? "en_intro" : "co_intro";
      AnalyticsTracker.trackEvent(eventName, MapsKt.mapOf(new Pair<>("event", "show")));

      TextView title = getMViewBinding().titleBar.title;
      Intrinsics.checkNotNullExpressionValue(title, "mViewBinding.titleBar.title");
      title.setText(getString(mode.nameRes));
      TextView function = getMViewBinding().function;
      Intrinsics.checkNotNullExpressionValue(function, "mViewBinding.function");
      function.setText(getString(mode.titleRes));
      TextView funcDesc = getMViewBinding().functionDescription;
      Intrinsics.checkNotNullExpressionValue(funcDesc, "mViewBinding.functionDescription");
      funcDesc.setText(getString(mode.descriptionRes));

      // compareImages must hold at least two entries, and only index 0 and index 1 are passed as
      // the pair to compare.
      getMViewBinding().image.setImageResources(mode.compareImages[0], mode.compareImages[1]);
    }

    getMViewBinding().titleBar
        .backButton
        .setOnClickListener(new IntroduceClickListener(0, this));

    TextView nextButton = getMViewBinding().bottomButton.button;
    Intrinsics.checkNotNullExpressionValue(nextButton, "mViewBinding.bottomButton.button");
    nextButton.setText(getString(R.string.btn_introduce_next));
    getMViewBinding().bottomButton
        .button
        .setOnClickListener(new IntroduceClickListener(1, this));

    getMViewBinding().image.animateProgress();

    // The field is read into a local and checked again. The Kotlin intrinsic always throws, so
    // throw null is never reached and only marks the branch as ending.
    EditViewModel mainViewModel = this.mMainActivityViewModel;
    if (mainViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mMainActivityViewModel");
      throw null;
    }
    // remember that the introduce page of this type has been shown
    EffectMode type = mainViewModel.selectedType.getValue();
    if (type != null) {
      // The key joins the prefix and the mode's level, so a level of 2 writes show_introduce2 =
      // true. apply() saves it in the background without blocking this call.
      VipPrefs.prefs.edit().putBoolean("show_introduce" + type.level, true).apply();
    }

  }

  /**
   * The binder class to inflate introduce layout.
   */
  public static final class IntroduceBinder extends Lambda<FragmentIntroduceBinding> implements kotlin.jvm.functions.Function1<Fragment, FragmentIntroduceBinding> {

    /** INSTANCE of IntroduceBinder */
    public static final IntroduceBinder INSTANCE = new IntroduceBinder();

    /** get binding of introduce */
    @Override public FragmentIntroduceBinding invoke(Fragment fragment) {
      // The binding is built from the already-inflated view, so requireView throws
      // IllegalStateException if the fragment has no view yet.
      Intrinsics.checkNotNullParameter(fragment, "it");
      // inflate introduce view, reporting the first required view that is missing
      View view = fragment.requireView();
      // missingId is advanced just before each lookup, so a null result falls through to the throw
      // with that view's id. For example, finding bottom_button and function but not
      // function_description leaves missingId at function_description.
      int missingId = R.id.bottom_button;
      View bottomButton = view.findViewById(R.id.bottom_button);
      if (bottomButton != null) {
        ButtonBinding buttonBinding = ButtonBinding.bind(bottomButton);
        missingId = R.id.function;
        TextView function = view.findViewById(R.id.function);
        if (function != null) {
          missingId = R.id.function_description;
          TextView functionDescription = view.findViewById(R.id.function_description);
          if (functionDescription != null) {
            missingId = R.id.image;
            ImageCompareView image = view.findViewById(R.id.image);
            if (image != null) {
              missingId = R.id.title_bar;
              View titleBar = view.findViewById(R.id.title_bar);
              if (titleBar != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(titleBar);
                // The root is cast to ConstraintLayout, so a different root type fails here with
                // ClassCastException rather than with the missing-view message.
                FragmentIntroduceBinding binding = new FragmentIntroduceBinding((ConstraintLayout) view,
                    buttonBinding, function, functionDescription, image, toolbarBinding);
                Intrinsics.checkNotNullExpressionValue(binding, "FragmentIntroduceBinding.bind(it.requireView())");
                return binding;
              }
            }
          }
        }
      }
      // getResourceName gives the full package:type/entry name of the id that was not found, and
      // that name becomes the exception message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** constructor */
    public IntroduceBinder() {
      super(1);
    }
  }
}
