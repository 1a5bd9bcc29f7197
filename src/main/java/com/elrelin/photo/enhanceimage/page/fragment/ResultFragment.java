package com.elrelin.photo.enhanceimage.page.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import b0.b.a.k;

import app.analytics.AnalyticsTracker;
import app.ui.base.ViewModelFragment;
import app.ui.binding.ButtonBinding;
import com.elrelin.photo.enhanceimage.databinding.FragmentResultBinding;
import app.ui.binding.ToolbarBinding;
import app.album.ResultBackCallback;
import app.effect.EffectMode;
import com.elrelin.photo.enhanceimage.view.NiceImageView;
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import app.viewmodel.EditViewModel;
import com.photo.fix.color.enhancepics.R;

import g0.d;
import g0.p.c.h;
import g0.p.c.i;
import g0.p.c.l;
import g0.p.c.p;
import g0.r.e;

import app.image2.b;
import app.image2.g;
import j.f.a.g.q;

import java.io.File;

import unnamed.ResultClickListener;

/**
 * The view of the image after editing.
 */
public final class ResultFragment extends ViewModelFragment {

  public static final e[] $$delegatedProperties;

  public EditViewModel mMainActivityViewModel;

  /** uri of image */
  public Uri           mUri;

  /**
   * The binding is read through this delegate and $$delegatedProperties[0]. ResultBinder checks
   * the four views it needs.
   */
  public final FragmentViewBindingProperty mViewBinding$delegate = k.i.v1(this, ResultBinder.INSTANCE);

  static {
    e[] properties = new e[1];
    l property = new l(ResultFragment.class, "mViewBinding",
        "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentResultBinding;", 0);
    p.a.getClass();
    properties[0] = property;
    $$delegatedProperties = properties;
  }

  /** get binding class of result view */
  public final FragmentResultBinding getMViewBinding() {
    return (FragmentResultBinding) mViewBinding$delegate.a(this, $$delegatedProperties[0]);
  }

  /** set content view */
  public ResultFragment() {
    super(R.layout.fragment_result);
  }

  /** init the page of ResultFragment */
  @Override public void E(Bundle bundle) {
    B = true;
    // init main view model to get data in across activity
    this.mMainActivityViewModel = getActivityViewModel(EditViewModel.class);

    // get the data passed in the arguments
    Bundle arguments = this.e_3;
    // Without arguments, mUri stays unset and no image is loaded. The back handling, title and
    // share button are still set up.
    if (arguments != null) {
      // get the uri of the image
      Parcelable uri = arguments.getParcelable("uri");
      // "uri" must hold a Uri. Any other Parcelable type fails the cast below with
      // ClassCastException.
      h.c(uri);
      h.d(uri, "it.getParcelable<Uri>(\"uri\")!!");
      this.mUri = (Uri) uri;
      // show the image
      Context context = k0();
      j.c.a.h requestManager = b.c(context).g(context);
      Uri mUri = this.mUri;
      if (mUri == null) {
        h.l("mUri");
        throw null;
      }
      g requestBuilder = requestManager.l();
      requestBuilder.J = mUri;
      requestBuilder.M = true;
      requestBuilder.v(getMViewBinding().image);
    }
    // bind OnBackPressedDispatcher
    ComponentActivity activity = j0();
    h.d(activity, "requireActivity()");
    activity.f.a(z(), new ResultBackCallback(this, true));

    // function button click back to main activity
      getMViewBinding().titleBar
              .backButton
              .setOnClickListener(new ResultClickListener(1, this));

      // set title of each page
    TextView title = getMViewBinding().titleBar.title;
    h.d(title, "mViewBinding.titleBar.title");

    EditViewModel mainViewModel = this.mMainActivityViewModel;
    if (mainViewModel == null) {
      h.l("mMainActivityViewModel");
      throw null;
    }

    EffectMode it2 = mainViewModel.selectedType.d();
    // With no selected type the title is set to null, which TextView shows as empty text.
    title.setText(it2 != null ? y(it2.nameRes) : null);

    // set text and click action of bottom panel button
      TextView shareButton = getMViewBinding().bottomButton
              .button;
    shareButton.setText(y(R.string.share));
    shareButton.setOnClickListener(new ResultClickListener(0, this));

      // This event is recorded each time this setup runs, not from the share button's listener.
      AnalyticsTracker.trackEvent("result_page", q.S0(new d<>("event", "c_share_btn")));
  }

  /** share the image through the system share sheet */
  public static final void shareImage(ResultFragment fragment, Uri uriTemp) {
    // shareImage is static and takes the fragment. k0() supplies the Context used both for
    // FileProvider and for starting the chooser activity.
    Context it = fragment.k0();
    Intent shareIntent = new Intent("android.intent.action.SEND");
    // set Intent flag
    shareIntent.setFlags(268435456);
    // set MIME type
    shareIntent.setType("image/jpg");
    // sharing image
    h.d(it, "it");
    h.e(it, "context");
    h.e(uriTemp, "uri");
    String uriStr = uriTemp.toString();
    h.d(uriStr, "uriTemp.toString()");
    Uri uri = uriTemp;
    // A file: uri is replaced by a FileProvider uri under the authority package name +
    // ".pic.provider". A package "a.b" gives "a.b.pic.provider", and the provider declared in the
    // app must use that authority. Any other uri is shared as it is.
    if (g0.t.e.y(uriStr, "file:", false, 2)) {
      File file = new File(uriTemp.getPath());
      uri = FileProvider.a(it, it.getPackageName()
          .toString() + ".pic.provider").b(file);
      h.d(uri, "FileProvider.getUriForFi\u2026providerName, f\n        )");
    }
    shareIntent.putExtra("android.intent.extra.STREAM", uri);
    it.startActivity(shareIntent);
  }

  /**
   * The binder class for result view.
   */
  public static final class ResultBinder extends i implements g0.p.b.l<Fragment, FragmentResultBinding> {

    /** INSTANCE of ResultBinder */
    public static final ResultBinder INSTANCE = new ResultBinder();

    /** get the image view bind class */
    @Override public FragmentResultBinding f(Fragment fragment) {
      h.e(fragment, "it");
      // inflate result view, reporting the first required view that is missing
      View view = fragment.l0();
      // missingId moves ahead of each lookup, so the exception names the first absent view. The
      // order checked is bottom_button, image, sl_1, title_bar.
      int missingId = R.id.bottom_button;
      View bottomButton = view.findViewById(R.id.bottom_button);
      if (bottomButton != null) {
        ButtonBinding buttonBinding = ButtonBinding.bind(bottomButton);
        missingId = R.id.image;
        NiceImageView image = (NiceImageView) view.findViewById(R.id.image);
        if (image != null) {
          missingId = R.id.sl_1;
          ShadowLayout shadowLayout = (ShadowLayout) view.findViewById(R.id.sl_1);
          if (shadowLayout != null) {
            missingId = R.id.title_bar;
            View titleBar = view.findViewById(R.id.title_bar);
            if (titleBar != null) {
              ToolbarBinding toolbarBinding = ToolbarBinding.bind(titleBar);
              // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
              FragmentResultBinding binding = new FragmentResultBinding((ConstraintLayout) view,
                  buttonBinding, image, shadowLayout, toolbarBinding);
              h.d(binding, "FragmentResultBinding.bind(it.requireView())");
              return binding;
            }
          }
        }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** constructor */
    public ResultBinder() {
      super(1);
    }
  }
}
