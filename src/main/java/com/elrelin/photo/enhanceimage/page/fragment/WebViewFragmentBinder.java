/*
 * Builds a WebPageBinding from a fragment's root view by binding the nested title bar and then
 * finding the web_view. It throws a NullPointerException naming the first id not found, so no
 * partial binding is ever returned.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.ToolbarBinding;
import app.ui.binding.WebPageBinding;

import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebViewFragmentBinder extends Lambda<WebPageBinding> implements Function1<Fragment, WebPageBinding> {
    public static final WebViewFragmentBinder INSTANCE = new WebViewFragmentBinder();

    public WebViewFragmentBinder() {
        super(1);
    }

    @Override
    public WebPageBinding invoke(Fragment fragment) {
        View view = fragment.requireView();
        // id reported when a required child view is missing
        int missingId = R.id.title_bar;
        View titleBarView = view.findViewById(R.id.title_bar);
        if (titleBarView != null) {
            ToolbarBinding titleBar = ToolbarBinding.bind(titleBarView);
            WebView webView = view.findViewById(R.id.web_view);
            if (webView != null) {
                // The root view is cast to ConstraintLayout, and any other root type throws
                // ClassCastException.
                return new WebPageBinding((ConstraintLayout) view, titleBar, webView);
            }
            missingId = R.id.web_view;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
