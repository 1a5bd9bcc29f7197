package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyBinding implements b0.x.a {
    public final ConstraintLayout noResultsBanner;

    /**
     * progressBarLogo and rootView are dropped. Only the banner is kept.
     */
    public EmptyBinding(ConstraintLayout rootView, ConstraintLayout noResultsBanner, ImageView progressBarLogo) {
        this.noResultsBanner = noResultsBanner;
    }
}
