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

import b0.b.a.k;
import b0.o.o;

import app.ui.base.ViewModelFragment;
import com.elrelin.photo.enhanceimage.databinding.FragmentSplashBinding;
import app.image.VipPrefs;
import app.privacy.dialog.PrivacyAgreementDialog;
import app.album.SplashCheckVipCoroutine;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.photo.fix.color.enhancepics.R;

import g0.p.c.h;
import g0.p.c.i;
import g0.p.c.l;
import g0.p.c.p;
import g0.r.e;

import j.f.a.g.q;

import unnamed.AgreePolicyAction;

/**
 * splash view with the logo before the homepage
 */
public final class SplashFragment extends ViewModelFragment {

  public static final e[] $$delegatedProperties;

  /**
   * The dialog is created only on its first getAgreementDialog call. That happens only on the path
   * where the policy has not been agreed to.
   */
  public final    g0.b                    agreementDialog$delegate = q.O0(new AgreementDialogInit());
  public final FragmentViewBindingProperty mViewBinding$delegate = k.i.v1(this, SplashBinder.INSTANCE);

  static {
    e[] properties = new e[1];
    l property = new l(SplashFragment.class, "mViewBinding",
        "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentSplashBinding;", 0);
    p.a.getClass();
    properties[0] = property;
    $$delegatedProperties = properties;
  }

  /** get binding class of fragment_splash */
  public final FragmentSplashBinding getMViewBinding() {
    return (FragmentSplashBinding) mViewBinding$delegate.a(this, $$delegatedProperties[0]);
  }

  public SplashFragment() {
    super(R.layout.fragment_splash);

  }

  @Override
  public void E(Bundle bundle) {
    ConstraintLayout.a layoutParams;
    B = true;
    // show the privacy agreement over the whole page until the user agrees to it
    if(!VipPrefs.preferences.getBoolean("IS_USER_AGREE_POLICY", false)){
      layoutParams = new ConstraintLayout.a(0,0);
      layoutParams.h = 0;
      layoutParams.k = 0;
      layoutParams.q = 0;
      layoutParams.s = 0;
      getMViewBinding().rootLayout.addView(getAgreementDialog(), layoutParams);
    }else{
      // This coroutine starts here only once the policy flag is true. The dialog path does not
      // start it during E.
      q.N0(o.a(this), null, null, new SplashCheckVipCoroutine(this, null), 3, null);
    }
  }

  @Override
  public void F(int requestCode, int resultCode, Intent data) {
    // Only request code 1000 moves on to the home screen. Other request codes are ignored, and
    // resultCode and data are never read.
    if(requestCode == 1000){
      NavController navController = NavHostFragment.u0(this);
      h.b(navController, "NavHostFragment.findNavController(this)");
      navController.e(R.id.action_splashFragment_to_homeFragment, null);
    }
  }

  @Override
  public void P() {
    B = true;
    // Each time P runs, the activity's window background is set to plain white.
    j0().getWindow().getDecorView().setBackground(new ColorDrawable(Color.WHITE));
  }

  public final PrivacyAgreementDialog getAgreementDialog() {
    return (PrivacyAgreementDialog) agreementDialog$delegate.getValue();
  }

  public static final class SplashBinder extends i implements g0.p.b.l<Fragment, FragmentSplashBinding> {

    public static final SplashBinder INSTANCE = new SplashBinder();

    @Override
    public FragmentSplashBinding f(Fragment fragment) {
      h.e(fragment, "it");
      View view = fragment.l0();
      ConstraintLayout constraintLayout = (ConstraintLayout) view;
      // img_splash_logo is the only view looked up. A missing one throws NullPointerException with
      // its resource name.
      ImageView imageLogo = (ImageView) view.findViewById(R.id.img_splash_logo);
      if (imageLogo == null) {
        String resourceName = view.getResources().getResourceName(R.id.img_splash_logo);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The root ConstraintLayout fills two of the binding's arguments. Its rootLayout is what E
      // adds the agreement dialog to.
      FragmentSplashBinding splashBinding = new FragmentSplashBinding(constraintLayout, constraintLayout, imageLogo);
      h.d(splashBinding, "FragmentSplashBinding.bind(it.requireView())");
      return splashBinding;
    }

    public SplashBinder() {
      super(1);
    }
  }

  private final class AgreementDialogInit extends i implements g0.p.b.a<PrivacyAgreementDialog> {
    public AgreementDialogInit() {
      super(0);
    }

    @Override
    public Object invoke() {
      Context requireContext = SplashFragment.this.k0();
      h.d(requireContext, "requireContext()");
      PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(requireContext);
      b0.m.a.e activity = SplashFragment.this.j0();
      h.d(activity, "requireActivity()");
      privacyAgreementDialog.setActivity(activity);
      // Index 0 is wired to agree and index 1 to disagree. Both receive this initializer instance,
      // not the fragment.
      privacyAgreementDialog.setUserAgreeClick(new AgreePolicyAction(0, this));
      privacyAgreementDialog.setUserDisAgreeClick(new AgreePolicyAction(1, this));
      return privacyAgreementDialog;
    }
  }
}
