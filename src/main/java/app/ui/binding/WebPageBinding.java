/*
 * Holds a WebView and a nested ToolbarBinding under a ConstraintLayout root, all passed in by the
 * caller.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
    public final ToolbarBinding titleBar;

    public final WebView webView;

    private final ConstraintLayout rootView;

    /**
     * Binding of fragment_web_view.
     */
    public WebPageBinding(ConstraintLayout rootView, ToolbarBinding toolbar, WebView webView) {
        // The toolbar parameter is exposed under the field name titleBar.
        this.titleBar = toolbar;
        this.webView = webView;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
