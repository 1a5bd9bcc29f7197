package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.imagecompare.AutoFixImageView;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

public final class CompareScreenBinding implements b0.x.a {
    public final LinearLayout compareContainer;

    public final ImageView compareOriginImage;

    public final ImageCompareView imageCompareSlider;

    public final FrameLayout fragmentContainer;

    /**
     * Despite the name, this is an AutoFixImageView and not a progress widget. Use mainProgressBar
     * for progress.
     */
    public final AutoFixImageView loadingIndicator;

    public final ProgressBar mainProgressBar;

    /**
     * This is a nested ToolbarBinding. Its bind() throws NullPointerException if back, right_btn
     * or title is missing.
     */
    public final ToolbarBinding toolbarHeader;

    public final TextView headerText;

    /**
     * rootView is accepted but not stored.
     */
    public CompareScreenBinding(ConstraintLayout rootView, LinearLayout compareContainer, ImageView compareOriginImage, ImageCompareView imageCompareSlider, FrameLayout fragmentContainer, AutoFixImageView loadingIndicator, ProgressBar mainProgressBar, ToolbarBinding toolbarHeader, TextView headerText) {
        this.compareContainer = compareContainer;
        this.compareOriginImage = compareOriginImage;
        this.imageCompareSlider = imageCompareSlider;
        this.fragmentContainer = fragmentContainer;
        this.loadingIndicator = loadingIndicator;
        this.mainProgressBar = mainProgressBar;
        this.toolbarHeader = toolbarHeader;
        this.headerText = headerText;
    }
}
