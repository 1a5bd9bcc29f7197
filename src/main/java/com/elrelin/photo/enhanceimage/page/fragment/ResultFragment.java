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

import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;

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

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.collections.MapsKt;

import java.io.File;

/**
 * The view of the image after editing.
 */
public final class ResultFragment extends ViewModelFragment {

  public static final KProperty[] delegatedProperties;

  public EditViewModel mMainActivityViewModel;

  /** uri of image */
  public Uri mUri;

  /**
   * The binding is read through this delegate and delegatedProperties[0]. ResultBinder checks
   * the four views it needs.
   */
  public final FragmentViewBindingProperty viewBindingDelegate = ViewBindingKt.viewBinding(this, ResultBinder.INSTANCE);

  static {
    KProperty[] properties = new KProperty[1];
    PropertyReference1Impl property = new PropertyReference1Impl(ResultFragment.class, "mViewBinding",
        "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentResultBinding;", 0);
    Reflection.property1(property);
    properties[0] = property;
    delegatedProperties = properties;
  }

  /** get binding class of result view */
  public final FragmentResultBinding getMViewBinding() {
    return (FragmentResultBinding) viewBindingDelegate.getValue(this, delegatedProperties[0]);
  }

  /** set content view */
  public ResultFragment() {
    super(R.layout.fragment_result);
  }

  /** init the page of ResultFragment */
  @Override public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    // init main view model to get data in across activity
    this.mMainActivityViewModel = getActivityViewModel(EditViewModel.class);

    // get the data passed in the arguments
    Bundle arguments = getArguments();
    // Without arguments, mUri stays unset and no image is loaded. The back handling, title and
    // share button are still set up.
    if (arguments != null) {
      // get the uri of the image
      Parcelable uri = arguments.getParcelable("uri");
      // "uri" must hold a Uri. Any other Parcelable type fails the cast below with
      // ClassCastException.
      Intrinsics.checkNotNull(uri);
      Intrinsics.checkNotNullExpressionValue(uri, "it.getParcelable<Uri>(\"uri\")!!");
      this.mUri = (Uri) uri;
      // show the image
      Context context = requireContext();
      com.bumptech.glide.RequestManager requestManager = Glide.with(context);
      Uri mUri = this.mUri;
      if (mUri == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mUri");
        throw null;
      }
      RequestBuilder requestBuilder = requestManager.asDrawable();
      requestBuilder = requestBuilder.load(mUri);
      requestBuilder.into(getMViewBinding().image);
    }
    // bind OnBackPressedDispatcher
    ComponentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new ResultBackCallback(this, true));

    // function button click back to main activity
      getMViewBinding().titleBar
              .backButton
              .setOnClickListener(new ResultClickListener(1, this));

      // set title of each page
    TextView title = getMViewBinding().titleBar.title;
    Intrinsics.checkNotNullExpressionValue(title, "mViewBinding.titleBar.title");

    EditViewModel mainViewModel = this.mMainActivityViewModel;
    if (mainViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mMainActivityViewModel");
      throw null;
    }

    EffectMode mode = mainViewModel.selectedType.getValue();
    // With no selected type the title is set to null, which TextView shows as empty text.
    title.setText(mode != null ? getString(mode.nameRes) : null);

    // set text and click action of bottom panel button
      TextView shareButton = getMViewBinding().bottomButton
              .button;
    shareButton.setText(getString(R.string.share));
    shareButton.setOnClickListener(new ResultClickListener(0, this));

      // This event is recorded each time this setup runs; the share button's listener records its tap.
      AnalyticsTracker.trackEvent("result_page", MapsKt.mapOf(new Pair<>("event", "show")));
  }

  /** share the image through the system share sheet */
  public static final void shareImage(ResultFragment fragment, Uri uriTemp) {
    // shareImage is static and takes the fragment. requireContext() supplies the Context used both for
    // FileProvider and for starting the chooser activity.
    Context context = fragment.requireContext();
    Intent shareIntent = new Intent("android.intent.action.SEND");
    // set Intent flag
    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // set MIME type
    shareIntent.setType("image/jpg");
    // sharing image
    Intrinsics.checkNotNullExpressionValue(context, "it");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(uriTemp, "uri");
    String uriStr = uriTemp.toString();
    Intrinsics.checkNotNullExpressionValue(uriStr, "uriTemp.toString()");
    Uri uri = uriTemp;
    // A file: uri is replaced by a FileProvider uri under the authority package name +
    // ".pic.provider". A package "a.b" gives "a.b.pic.provider", and the provider declared in the
    // app must use that authority. Any other uri is shared as it is.
    if (uriStr.startsWith("file:")) {
      File file = new File(uriTemp.getPath());
      uri = FileProvider.getUriForFile(context, context.getPackageName()
          .toString() + ".pic.provider", file);
      Intrinsics.checkNotNullExpressionValue(uri, "FileProvider.getUriForFi\u2026providerName, f\n        )");
    }
    shareIntent.putExtra("android.intent.extra.STREAM", uri);
    context.startActivity(shareIntent);
  }

  /**
   * The binder class for result view.
   */
  public static final class ResultBinder extends Lambda<FragmentResultBinding> implements kotlin.jvm.functions.Function1<Fragment, FragmentResultBinding> {

    /** INSTANCE of ResultBinder */
    public static final ResultBinder INSTANCE = new ResultBinder();

    /** get the image view bind class */
    @Override public FragmentResultBinding invoke(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "it");
      // inflate result view, reporting the first required view that is missing
      View view = fragment.requireView();
      // missingId moves ahead of each lookup, so the exception names the first absent view. The
      // order checked is bottom_button, image, sl_1, title_bar.
      int missingId = R.id.bottom_button;
      View bottomButton = view.findViewById(R.id.bottom_button);
      if (bottomButton != null) {
        ButtonBinding buttonBinding = ButtonBinding.bind(bottomButton);
        missingId = R.id.image;
        NiceImageView image = view.findViewById(R.id.image);
        if (image != null) {
          missingId = R.id.sl_1;
          ShadowLayout shadowLayout = view.findViewById(R.id.sl_1);
          if (shadowLayout != null) {
            missingId = R.id.title_bar;
            View titleBar = view.findViewById(R.id.title_bar);
            if (titleBar != null) {
              ToolbarBinding toolbarBinding = ToolbarBinding.bind(titleBar);
              // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
              FragmentResultBinding binding = new FragmentResultBinding((ConstraintLayout) view,
                  buttonBinding, image, shadowLayout, toolbarBinding);
              Intrinsics.checkNotNullExpressionValue(binding, "FragmentResultBinding.bind(it.requireView())");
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
