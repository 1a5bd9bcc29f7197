/*
 * Shows a web page in a WebView under a title bar, taking the page address and heading from the
 * "url" and "title" fragment arguments. The back button finishes the whole activity when the host
 * is a ContainerActivity; otherwise it pops the navigation back stack. The binding is built by
 * WebViewFragmentBinder and read through getMViewBinding once the view exists.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ui.base.ViewModelFragment;
import app.ui.binding.WebPageBinding;

import androidx.navigation.fragment.NavHostFragment;
import com.elrelin.photo.enhanceimage.viewbinding.ViewBindingKt;

import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.elrelin.photo.enhanceimage.viewbinding.FragmentViewBindingProperty;
import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WebViewFragment extends ViewModelFragment {
    /**
     * The single entry is the property reference handed to viewBinding.getValue inside
     * getMViewBinding.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(WebViewFragment.class, "mViewBinding",
                    "getMViewBinding()Lcom/elrelin/photo/enhanceimage/databinding/FragmentWebViewBinding;", 0))
    };

    public final FragmentViewBindingProperty viewBinding = ViewBindingKt.viewBinding(this, WebViewFragmentBinder.INSTANCE);

    public WebViewFragment() {
        super(R.layout.fragment_web_view);
    }

    /**
     * Each call goes through viewBinding.getValue, so it is only valid after the fragment's view
     * has been created.
     */
    public final WebPageBinding getMViewBinding() {
        return (WebPageBinding) viewBinding.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getMViewBinding().titleBar.backButton.setOnClickListener(view -> {
            if (requireActivity() instanceof ContainerActivity) {
                requireActivity().finish();
            } else {
                // findNavController throws IllegalStateException if this fragment is not inside a
                // NavHostFragment hierarchy.
                NavHostFragment.findNavController(WebViewFragment.this).popBackStack();
            }
        });

        // With no arguments, neither the title nor the page is set. A null title becomes an empty
        // string, and a null url leaves the title set but loads nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            getMViewBinding().titleBar.title.setText(title == null ? "" : title);
            String url = arguments.getString("url");
            if (url != null) {
                WebView webView = getMViewBinding().webView;
                webView.setVerticalScrollbarOverlay(true);
                // These three JavaScript interface removals and the password setting run only
                // below API 19; on 19 and above the block is skipped.
                if (Build.VERSION.SDK_INT < 19) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibility");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.getSettings().setSavePassword(false);
                }
                WebSettings settings = getMViewBinding().webView.getSettings();
                // JavaScript is enabled, form data and password saving and zoom support are off,
                // and LOAD_NO_CACHE makes the page load from the network instead of the cache.
                settings.setJavaScriptEnabled(true);
                settings.setSaveFormData(false);
                settings.setSavePassword(false);
                settings.setSupportZoom(false);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // loadUrl comes after all settings are applied so that they take effect for this
                // load.
                getMViewBinding().webView.loadUrl(url);
            }
        }
    }
}
