/*
 * Holds the drawer header's views: login area, avatar, name, membership text, purchase button,
 * version text and the two agreement links. getRoot returns the header's LinearLayout.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.RoundImageView;

public final class FragmentHomeNavBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final ConstraintLayout btnLogin;

    public final FrameLayout btnPurchaseVip;

    /**
     * The agreement links are AppCompatTextViews, while tvVersion and the user texts are plain
     * TextViews. AppCompatTextView extends TextView, so either kind fits where a TextView is
     * wanted.
     */
    public final AppCompatTextView privacyAgreement;

    public final TextView tvVersion;

    public final AppCompatTextView userAgreement;

    /**
     * Typed as RoundImageView, so code can call that class's own methods without a cast.
     */
    public final RoundImageView userAvatar;

    public final TextView userName;

    public final TextView userVipInfo;

    /**
     * The root is the drawer header's LinearLayout. The field types
     * must match the views passed, so changing a view's class in the layout means changing this
     * signature.
     */
    public FragmentHomeNavBinding(LinearLayout rootView, ConstraintLayout btnLogin, FrameLayout btnPurchaseVip, AppCompatTextView privacyAgreement, TextView tvVersion, AppCompatTextView userAgreement, RoundImageView userAvatar, TextView userName, TextView userVipInfo) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnPurchaseVip = btnPurchaseVip;
        this.privacyAgreement = privacyAgreement;
        this.tvVersion = tvVersion;
        this.userAgreement = userAgreement;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.userVipInfo = userVipInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
