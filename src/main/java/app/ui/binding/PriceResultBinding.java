package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class PriceResultBinding implements b0.x.a {
    public final TextView fixedBurstPrice;

    public final TextView fixedBurstOrg;

    public final TextView productPrice;

    /**
     * Only three prices are kept. Both layouts, the single result price and the original price are
     * accepted and then discarded, so they cannot be reached through this binding.
     */
    public PriceResultBinding(FrameLayout rootView, ShadowLayout fixedBurstItem, TextView fixedBurstPrice, TextView fixedBurstOrg, TextView singleResultPrice, TextView originalPrice, TextView productPrice, ConstraintLayout removeAdsItemLayout) {
        this.fixedBurstPrice = fixedBurstPrice;
        this.fixedBurstOrg = fixedBurstOrg;
        this.productPrice = productPrice;
    }
}
