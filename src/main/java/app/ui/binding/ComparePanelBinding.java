package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

public final class ComparePanelBinding implements b0.x.a {
    /**
     * This is a ButtonBinding. Its bind() throws if R.id.button is absent and casts the root to
     * ConstraintLayout.
     */
    public final ButtonBinding contentHeader;

    public final TextView beforeLabelText;

    public final TextView afterLabelText;

    public final ImageCompareView imageComparator;

    public final ToolbarBinding toolbarHeader;

    /**
     * The before and after labels are both TextViews, so swapping them compiles silently.
     */
    public ComparePanelBinding(ConstraintLayout rootView, ButtonBinding contentHeader, TextView beforeLabelText, TextView afterLabelText, ImageCompareView imageComparator, ToolbarBinding toolbarHeader) {
        this.contentHeader = contentHeader;
        this.beforeLabelText = beforeLabelText;
        this.afterLabelText = afterLabelText;
        this.imageComparator = imageComparator;
        this.toolbarHeader = toolbarHeader;
    }
}
