package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class StatusBinding implements androidx.viewbinding.ViewBinding {
    public final ShadowLayout statusContainer;

    public final TextView truthText;

    public final TextView doubtText;

    public final TextView alertsText;

    /**
     * This field holds an ImageView, assigned from statusCounterIcon, and not a TextView.
     */
    public final ImageView numberText;

    public final TextView negativeText;

    private final ConstraintLayout rootView;

    /**
     * Four TextView arguments are adjacent, so their order is not checked by the compiler.
     */
    public StatusBinding(ConstraintLayout rootView, ShadowLayout statusContainer, TextView truthText, TextView doubtText, TextView alertsText, ImageView statusCounterIcon, TextView negativeText) {
        this.statusContainer = statusContainer;
        this.truthText = truthText;
        this.doubtText = doubtText;
        this.alertsText = alertsText;
        this.numberText = statusCounterIcon;
        this.negativeText = negativeText;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
