/*
 * Holds the views of three pay cards: each card's layout with its title and total texts, plus
 * cardYearOriginPrice, a recommend label, a flash image and the pay button. The constructor stores
 * each view in its field, and getRoot returns the ConstraintLayout root.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

/**
 * Binding of purchase_options, the three option cards of the buy screen; BuyVipViewStubListener
 * (selector 1) looks the views up. The arguments follow the layout's ids in alphabetical order.
 */
public final class PurchaseOptionsBinding implements androidx.viewbinding.ViewBinding {
    public final ShadowLayout btnPay;
    public final TextView card3monthPayTitle;
    public final TextView card3monthPayTotal;
    /**
     * cardLeftPay, cardMiddlePay, cardRightPay, cards and rootView are all ConstraintLayout
     * arguments, so a wrong order among these five still compiles.
     */
    public final ConstraintLayout cardLeftPay;
    public final ConstraintLayout cardMiddlePay;
    public final TextView cardPermanentPayTitle;
    public final TextView cardPermanentPayTotal;
    public final ConstraintLayout cardRightPay;
    public final TextView cardYearOriginPrice;
    public final TextView cardYearPayTitle;
    /**
     * Ten of the constructor's arguments are TextViews, so their order has to be checked by hand
     * against the parameter names.
     */
    public final TextView cardYearPayTotal;
    public final ImageView imgFlashLight;
    public final TextView purchaseOptionsRecommend;
    private final ConstraintLayout rootView;

    public PurchaseOptionsBinding(ConstraintLayout rootView, ShadowLayout btnPurchaseVip, TextView card3monthPayMonthly, TextView card3monthPayTitle, TextView card3monthPayTotal, ConstraintLayout cardLeftPay, ConstraintLayout cardMiddlePay, TextView cardPermanentPayMonthly, TextView cardPermanentPayTitle, TextView cardPermanentPayTotal, ConstraintLayout cardRightPay, TextView cardYearOriginPrice, TextView cardYearPayTitle, TextView cardYearPayTotal, ConstraintLayout cards, ImageView imgFlashLight, TextView purchaseOptionsRecommend) {
        this.rootView = rootView;
        // btnPurchaseVip is stored as btnPay, so the field name differs from the argument's.
        this.btnPay = btnPurchaseVip;
        this.card3monthPayTitle = card3monthPayTitle;
        this.card3monthPayTotal = card3monthPayTotal;
        this.cardLeftPay = cardLeftPay;
        this.cardMiddlePay = cardMiddlePay;
        this.cardPermanentPayTitle = cardPermanentPayTitle;
        this.cardPermanentPayTotal = cardPermanentPayTotal;
        this.cardRightPay = cardRightPay;
        this.cardYearOriginPrice = cardYearOriginPrice;
        this.cardYearPayTitle = cardYearPayTitle;
        this.cardYearPayTotal = cardYearPayTotal;
        this.imgFlashLight = imgFlashLight;
        this.purchaseOptionsRecommend = purchaseOptionsRecommend;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
