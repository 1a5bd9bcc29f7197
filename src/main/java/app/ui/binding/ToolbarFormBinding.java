package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarFormBinding implements b0.x.a {
    /**
     * Despite its name, this is a Spinner. The actual progress value lives in progressPercentage.
     */
    public final Spinner progressSpinner;

    public final TextView progressTitleText;

    public final ImageView toolbarStartIcon;

    public final ProgressBar progressPercentage;

    public final ImageView toolbarCenterIcon;

    public final Button toolbarActionButton;

    public final ImageView toolbarThirdActionIcon;

    public final ToolbarBinding nestedToolbar;

    /**
     * extraInfoText is accepted but never stored. The four ImageView arguments share a type, so
     * reordering them compiles without error.
     */
    public ToolbarFormBinding(ConstraintLayout rootView, Spinner progressSpinner, TextView progressTitleText, ImageView toolbarStartIcon, ProgressBar progressPercentage, ImageView toolbarCenterIcon, Button toolbarActionButton, ImageView toolbarThirdActionIcon, TextView extraInfoText, ToolbarBinding nestedToolbar) {
        this.progressSpinner = progressSpinner;
        this.progressTitleText = progressTitleText;
        this.toolbarStartIcon = toolbarStartIcon;
        this.progressPercentage = progressPercentage;
        this.toolbarCenterIcon = toolbarCenterIcon;
        this.toolbarActionButton = toolbarActionButton;
        this.toolbarThirdActionIcon = toolbarThirdActionIcon;
        this.nestedToolbar = nestedToolbar;
    }
}
