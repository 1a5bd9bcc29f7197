/*
 * Holds a ShadowLayout button, its text, privacy-policy and service-term TextViews, a tips
 * TextView and an ImageView, all under a ConstraintLayout root that getRoot returns. Every view
 * comes from the caller.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class StatusBinding implements androidx.viewbinding.ViewBinding {
    public final ShadowLayout btnPayPermanent;

    public final TextView btnPayPermanentPrivacyPolicy;

    public final TextView btnPayPermanentServiceTerm;

    public final TextView btnPayPermanentText;

    /**
     * This field holds an ImageView, assigned from imgFlashLight, and not a TextView.
     */
    public final ImageView imgFlashLight;

    public final TextView tvPayPermanentTips;

    private final ConstraintLayout rootView;

    /**
     * Each parameter is stored in the field of the same name with no null check. The four TextView
     * parameters share a type, so swapping them still compiles.
     */
    public StatusBinding(ConstraintLayout rootView, ShadowLayout btnPayPermanent, TextView btnPayPermanentPrivacyPolicy, TextView btnPayPermanentServiceTerm, TextView btnPayPermanentText, ImageView imgFlashLight, TextView tvPayPermanentTips) {
        this.btnPayPermanent = btnPayPermanent;
        this.btnPayPermanentPrivacyPolicy = btnPayPermanentPrivacyPolicy;
        this.btnPayPermanentServiceTerm = btnPayPermanentServiceTerm;
        this.btnPayPermanentText = btnPayPermanentText;
        this.imgFlashLight = imgFlashLight;
        this.tvPayPermanentTips = tvPayPermanentTips;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
