/*
 * Binds the views of an inflated ViewStub layout for BuyVipFragment once inflation finishes.
 * Selector 0 looks up the permanent-purchase views and stores a StatusBinding in
 * purchasePermanentBinding. Selector 1 looks up the option cards and buy button and stores a
 * PurchaseOptionsBinding in purchaseOptionsBinding. Each lookup runs only if the previous one
 * succeeded, and id tracks the lookup in progress, so the first missing view falls through to a
 * NullPointerException naming that id's resource. The inflated root must be a ConstraintLayout,
 * since both bindings cast it.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;
import com.photo.fix.color.enhancepics.R;

import com.elrelin.photo.enhanceimage.databinding.PurchaseOptionsBinding;
import app.ui.binding.StatusBinding;

public final class BuyVipViewStubListener implements ViewStub.OnInflateListener {
    /**
     * 0 selects the permanent-purchase layout and 1 the purchase options layout; other values
     * throw before any lookup.
     */
    public final int selector;
    /**
     * Cast to BuyVipFragment only on success, so the fragment's binding field stays unset when a
     * view is missing.
     */
    public final Object fragment;

    @Override
    public final void onInflate(final ViewStub viewStub, final View view) {
        // Holds the id of the first view that could not be found.
        int id = R.id.img_flash_light;
        // The starting value of id is never reported: both cases overwrite it before their first
        // lookup, and the default case throws first.
        switch (this.selector) {
            default:
                throw null;
            case 0: {
                // id is set just before each findViewById, so when a lookup returns null the value
                // left in id is exactly the missing view. For example, if btn_pay_permanent_text
                // is absent, id holds that id when the nested ifs fall through to break.
                id = R.id.btn_pay_permanent;
                final ShadowLayout btnPayPermanent = view.findViewById(R.id.btn_pay_permanent);
                if (btnPayPermanent != null) {
                    id = R.id.btn_pay_permanent_privacy_policy;
                    final TextView btnPayPermanentPrivacyPolicy = view.findViewById(R.id.btn_pay_permanent_privacy_policy);
                    if (btnPayPermanentPrivacyPolicy != null) {
                        id = R.id.btn_pay_permanent_service_term;
                        final TextView btnPayPermanentServiceTerm = view.findViewById(R.id.btn_pay_permanent_service_term);
                        if (btnPayPermanentServiceTerm != null) {
                            id = R.id.btn_pay_permanent_text;
                            final TextView btnPayPermanentText = view.findViewById(R.id.btn_pay_permanent_text);
                            if (btnPayPermanentText != null) {
                                // Both layouts contain an img_flash_light view; each case looks it
                                // up in its own inflated view, so the two bindings get separate
                                // ImageViews.
                                id = R.id.img_flash_light;
                                final ImageView imgFlashLight = view.findViewById(R.id.img_flash_light);
                                if (imgFlashLight != null) {
                                    id = R.id.tv_pay_permanent_tips;
                                    final TextView tvPayPermanentTips = view.findViewById(R.id.tv_pay_permanent_tips);
                                    if (tvPayPermanentTips != null) {
                                        // The root view is cast to ConstraintLayout here, after
                                        // all six lookups succeeded; a different root type throws
                                        // ClassCastException.
                                        final StatusBinding statusBinding = new StatusBinding((ConstraintLayout)view, btnPayPermanent, btnPayPermanentPrivacyPolicy, btnPayPermanentServiceTerm, btnPayPermanentText, imgFlashLight, tvPayPermanentTips);
                                        ((BuyVipFragment)this.fragment).purchasePermanentBinding = statusBinding;
                                        // Returning here is the only way out of case 0 without an
                                        // exception; every failed lookup reaches the break below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; control goes to the error after the
                // switch, with id naming that view.
                break;
            }
            case 1: {
                // Sixteen lookups run in a fixed order: the buy button, the three-month card
                // texts, the left and middle cards, the permanent card texts, the right card, the
                // year card texts, the cards container, the flash image and the recommend label.
                // When several views are missing, this order decides which id is reported, since
                // the first null stops the chain.
                id = R.id.btn_purchase_vip;
                final ShadowLayout btnPurchaseVip = view.findViewById(R.id.btn_purchase_vip);
                if (btnPurchaseVip != null) {
                    id = R.id.card_3month_pay_monthly;
                    final TextView card3monthPayMonthly = view.findViewById(R.id.card_3month_pay_monthly);
                    if (card3monthPayMonthly != null) {
                        id = R.id.card_3month_pay_title;
                        final TextView card3monthPayTitle = view.findViewById(R.id.card_3month_pay_title);
                        if (card3monthPayTitle != null) {
                            id = R.id.card_3month_pay_total;
                            final TextView card3monthPayTotal = view.findViewById(R.id.card_3month_pay_total);
                            if (card3monthPayTotal != null) {
                                id = R.id.card_left_pay;
                                final ConstraintLayout cardLeftPay = view.findViewById(R.id.card_left_pay);
                                if (cardLeftPay != null) {
                                    id = R.id.card_middle_pay;
                                    final ConstraintLayout cardMiddlePay = view.findViewById(R.id.card_middle_pay);
                                    if (cardMiddlePay != null) {
                                        id = R.id.card_permanent_pay_monthly;
                                        final TextView cardPermanentPayMonthly = view.findViewById(R.id.card_permanent_pay_monthly);
                                        if (cardPermanentPayMonthly != null) {
                                            id = R.id.card_permanent_pay_title;
                                            final TextView cardPermanentPayTitle = view.findViewById(R.id.card_permanent_pay_title);
                                            if (cardPermanentPayTitle != null) {
                                                id = R.id.card_permanent_pay_total;
                                                final TextView cardPermanentPayTotal = view.findViewById(R.id.card_permanent_pay_total);
                                                if (cardPermanentPayTotal != null) {
                                                    id = R.id.card_right_pay;
                                                    final ConstraintLayout cardRightPay = view.findViewById(R.id.card_right_pay);
                                                    if (cardRightPay != null) {
                                                        id = R.id.card_year_origin_price;
                                                        final TextView cardYearOriginPrice = view.findViewById(R.id.card_year_origin_price);
                                                        if (cardYearOriginPrice != null) {
                                                            id = R.id.card_year_pay_title;
                                                            final TextView cardYearPayTitle = view.findViewById(R.id.card_year_pay_title);
                                                            if (cardYearPayTitle != null) {
                                                                id = R.id.card_year_pay_total;
                                                                final TextView cardYearPayTotal = view.findViewById(R.id.card_year_pay_total);
                                                                if (cardYearPayTotal != null) {
                                                                    id = R.id.cards;
                                                                    final ConstraintLayout cards = view.findViewById(R.id.cards);
                                                                    if (cards != null) {
                                                                        id = R.id.img_flash_light;
                                                                        final ImageView imgFlashLight = view.findViewById(R.id.img_flash_light);
                                                                        if (imgFlashLight != null) {
                                                                            id = R.id.purchase_options_recommend;
                                                                            final TextView purchaseOptionsRecommend = view.findViewById(R.id.purchase_options_recommend);
                                                                            if (purchaseOptionsRecommend != null) {
                                                                                // The views follow the root view in the same order
                                                                                // as the lookups above, so adding a view to the
                                                                                // layout means adding a lookup and a constructor
                                                                                // argument at matching positions.
                                                                                final PurchaseOptionsBinding purchaseOptionsBinding = new PurchaseOptionsBinding((ConstraintLayout)view, btnPurchaseVip, card3monthPayMonthly, card3monthPayTitle, card3monthPayTotal, cardLeftPay, cardMiddlePay, cardPermanentPayMonthly, cardPermanentPayTitle, cardPermanentPayTotal, cardRightPay, cardYearOriginPrice, cardYearPayTitle, cardYearPayTotal, cards, imgFlashLight, purchaseOptionsRecommend);
                                                                                ((BuyVipFragment)this.fragment).purchaseOptionsBinding = purchaseOptionsBinding;
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As in case 0, reached only after a null lookup.
                break;
            }
        }
        // Shared failure path for both cases: getResourceName turns the numeric id into its full
        // resource name, so the exception text names the missing view rather than a bare number.
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(view.getResources().getResourceName(id));
        throw new NullPointerException(sb.toString());
    }

    public BuyVipViewStubListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
