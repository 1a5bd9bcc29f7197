/*
 * Shows the splash logo and decides how the app proceeds from it. Until the stored
 * IS_USER_AGREE_POLICY flag is true, it lays a lazily built PrivacyAgreementDialog over the whole
 * root layout, with the agree and disagree clicks routed to AgreePolicyAction. Otherwise it
 * launches SplashCheckVipCoroutine in the fragment's lifecycle scope. A result for request code
 * 1000 navigates to the home fragment, and destroying the view resets the activity window
 * background to white.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.base.ViewModelFragment;
import com.elrelin.photo.enhanceimage.databinding.FragmentSplashBinding;
import app.image.VipPrefs;
import app.privacy.dialog.PrivacyAgreementDialog;
import app.album.SplashCheckVipCoroutine;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.LazyKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * splash view with the logo before the homepage
 */
public final class SplashFragment extends ViewModelFragment {

  /**
   * Holds the reference for mViewBinding, which getMViewBinding hands to the binding delegate on
   * each read.
   */
  public static final KProperty[] delegatedProperties;

  /**
   * Kotlin's lazy builds the dialog on the first getAgreementDialog call and returns that same
   * instance afterwards. In onActivityCreated only the not-agreed branch calls it.
   */
  public final kotlin.Lazy agreementDialogDelegate = LazyKt.lazy(new AgreementDialogInit());
  public final FragmentViewBindingProperty viewBindingDelegate = ViewBindingKt.viewBinding(this, SplashBinder.INSTANCE);

  static {
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl property = new PropertyReference1Impl(SplashFragment.class, "mViewBinding",
        "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentSplashBinding;", 0);
    Reflection.property1(property);
    properties[0] = property;
    delegatedProperties = properties;
  }

  /** get binding class of fragment_splash */
  public final FragmentSplashBinding getMViewBinding() {
    return (FragmentSplashBinding) viewBindingDelegate.getValue(this, delegatedProperties[0]);
  }

  public SplashFragment() {
    super(R.layout.fragment_splash);

  }

  /**
   * The policy flag is read on every call, so once it is true a recreated fragment goes straight
   * to the coroutine without building the dialog.
   */
  @Override
  public void onActivityCreated(Bundle bundle) {
    ConstraintLayout.LayoutParams layoutParams;
    super.onActivityCreated(bundle);
    // show the privacy agreement over the whole page until the user agrees to it
    if(!VipPrefs.prefs.getBoolean("IS_USER_AGREE_POLICY", false)){
      // MATCH_CONSTRAINT sizes with all four edges tied to the parent make the dialog fill the
      // root layout. Because it is added after the logo, it is drawn over it.
      layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
      layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
      getMViewBinding().rootLayout.addView(getAgreementDialog(), layoutParams);
    }else{
      // This coroutine starts here only once the policy flag is true. The dialog path does not
      // start it during onActivityCreated.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashCheckVipCoroutine(this));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1000 is handled, and resultCode and data are not checked. Any result for
    // that code, including a cancel, navigates to the home fragment.
    if(requestCode == 1000){
      NavController navController = NavHostFragment.findNavController(this);
      Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
      navController.navigate(R.id.action_splashFragment_to_homeFragment, null);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Each time onDestroyView runs, the activity's window background is set to plain white.
    requireActivity().getWindow().getDecorView().setBackground(new ColorDrawable(Color.WHITE));
  }

  /**
   * Returns the single dialog held by agreementDialogDelegate, creating it through
   * AgreementDialogInit on first use. That first call needs the fragment attached because it calls
   * requireContext and requireActivity.
   */
  public final PrivacyAgreementDialog getAgreementDialog() {
    return (PrivacyAgreementDialog) agreementDialogDelegate.getValue();
  }

  public static final class SplashBinder extends Lambda<FragmentSplashBinding> implements kotlin.jvm.functions.Function1<Fragment, FragmentSplashBinding> {

    public static final SplashBinder INSTANCE = new SplashBinder();

    @Override
    public FragmentSplashBinding invoke(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "it");
      View view = fragment.requireView();
      // The cast runs before the logo lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check.
      ConstraintLayout constraintLayout = (ConstraintLayout) view;
      ImageView imageLogo = view.findViewById(R.id.img_splash_logo);
      // img_splash_logo is the only child looked up, and without it the exception names its full
      // resource name.
      if (imageLogo == null) {
        String resourceName = view.getResources().getResourceName(R.id.img_splash_logo);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The root ConstraintLayout fills two of the binding's arguments. Its rootLayout is what onActivityCreated
      // adds the agreement dialog to.
      FragmentSplashBinding splashBinding = new FragmentSplashBinding(constraintLayout, constraintLayout, imageLogo);
      Intrinsics.checkNotNullExpressionValue(splashBinding, "FragmentSplashBinding.bind(it.requireView())");
      return splashBinding;
    }

    public SplashBinder() {
      super(1);
    }
  }

  /**
   * Supplies the lazy dialog. The constructor stores the fragment in the inherited fragment field.
   * The same instance is given to both AgreePolicyAction objects, with 0 for the agree click and 1
   * for the disagree click.
   */
  private final class AgreementDialogInit extends SplashOwner implements kotlin.jvm.functions.Function0<PrivacyAgreementDialog> {
    public AgreementDialogInit() {
      super(0);
      fragment = SplashFragment.this;
    }

    @Override
    public PrivacyAgreementDialog invoke() {
      Context context = SplashFragment.this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(context);
      androidx.fragment.app.FragmentActivity activity = SplashFragment.this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      privacyAgreementDialog.setActivity(activity);
      privacyAgreementDialog.setUserAgreeClick(new AgreePolicyAction(0, this));
      privacyAgreementDialog.setUserDisAgreeClick(new AgreePolicyAction(1, this));
      return privacyAgreementDialog;
    }
  }
}
