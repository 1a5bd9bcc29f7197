package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class PriceResultBinding implements androidx.viewbinding.ViewBinding {
    public final TextView labelView;

    public final TextView valueView;

    public final TextView unitView;

    private final FrameLayout rootView;

    /**
     * Only three prices are kept. The inner layout, the single result price and the original price are
     * accepted and then discarded, so they cannot be reached through this binding.
     */
    public PriceResultBinding(FrameLayout rootView, ShadowLayout fixedBurstItem, TextView fixedBurstPrice, TextView fixedBurstOrg, TextView singleResultPrice, TextView originalPrice, TextView productPrice, ConstraintLayout removeAdsItemLayout) {
        this.labelView = fixedBurstPrice;
        this.valueView = fixedBurstOrg;
        this.unitView = productPrice;
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
