package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebPageBinding implements b0.x.a {
    public final ToolbarBinding toolbar;

    public final WebView webView;

    /**
     * rootView is accepted but not stored.
     */
    public WebPageBinding(ConstraintLayout rootView, ToolbarBinding toolbar, WebView webView) {
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
