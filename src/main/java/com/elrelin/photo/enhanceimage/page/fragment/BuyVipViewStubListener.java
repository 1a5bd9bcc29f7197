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
    public final int selector;
    public final Object fragment;

    @Override
    public final void onInflate(final ViewStub viewStub, final View view) {
        // Holds the id of the first view that could not be found.
        int id = R.id.img_flash_light;
        switch (this.selector) {
            default:
                throw null;
            case 0: {
                id = R.id.btn_pay_permanent;
                final ShadowLayout shadowLayout = view.findViewById(R.id.btn_pay_permanent);
                if (shadowLayout != null) {
                    id = R.id.btn_pay_permanent_privacy_policy;
                    final TextView textView = view.findViewById(R.id.btn_pay_permanent_privacy_policy);
                    if (textView != null) {
                        id = R.id.btn_pay_permanent_service_term;
                        final TextView textView2 = view.findViewById(R.id.btn_pay_permanent_service_term);
                        if (textView2 != null) {
                            id = R.id.btn_pay_permanent_text;
                            final TextView textView3 = view.findViewById(R.id.btn_pay_permanent_text);
                            if (textView3 != null) {
                                id = R.id.img_flash_light;
                                final ImageView imageView = view.findViewById(R.id.img_flash_light);
                                if (imageView != null) {
                                    id = R.id.tv_pay_permanent_tips;
                                    final TextView textView4 = view.findViewById(R.id.tv_pay_permanent_tips);
                                    if (textView4 != null) {
                                        final StatusBinding statusBinding = new StatusBinding((ConstraintLayout)view, shadowLayout, textView, textView2, textView3, imageView, textView4);
                                        ((BuyVipFragment)this.fragment).purchasePermanentBinding = statusBinding;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                id = R.id.btn_purchase_vip;
                final ShadowLayout shadowLayout = view.findViewById(R.id.btn_purchase_vip);
                if (shadowLayout != null) {
                    id = R.id.card_3month_pay_monthly;
                    final TextView textView = view.findViewById(R.id.card_3month_pay_monthly);
                    if (textView != null) {
                        id = R.id.card_3month_pay_title;
                        final TextView textView2 = view.findViewById(R.id.card_3month_pay_title);
                        if (textView2 != null) {
                            id = R.id.card_3month_pay_total;
                            final TextView textView3 = view.findViewById(R.id.card_3month_pay_total);
                            if (textView3 != null) {
                                id = R.id.card_left_pay;
                                final ConstraintLayout constraintLayout = view.findViewById(R.id.card_left_pay);
                                if (constraintLayout != null) {
                                    id = R.id.card_middle_pay;
                                    final ConstraintLayout constraintLayout2 = view.findViewById(R.id.card_middle_pay);
                                    if (constraintLayout2 != null) {
                                        id = R.id.card_permanent_pay_monthly;
                                        final TextView textView4 = view.findViewById(R.id.card_permanent_pay_monthly);
                                        if (textView4 != null) {
                                            id = R.id.card_permanent_pay_title;
                                            final TextView textView5 = view.findViewById(R.id.card_permanent_pay_title);
                                            if (textView5 != null) {
                                                id = R.id.card_permanent_pay_total;
                                                final TextView textView6 = view.findViewById(R.id.card_permanent_pay_total);
                                                if (textView6 != null) {
                                                    id = R.id.card_right_pay;
                                                    final ConstraintLayout constraintLayout3 = view.findViewById(R.id.card_right_pay);
                                                    if (constraintLayout3 != null) {
                                                        id = R.id.card_year_origin_price;
                                                        final TextView textView7 = view.findViewById(R.id.card_year_origin_price);
                                                        if (textView7 != null) {
                                                            id = R.id.card_year_pay_title;
                                                            final TextView textView8 = view.findViewById(R.id.card_year_pay_title);
                                                            if (textView8 != null) {
                                                                id = R.id.card_year_pay_total;
                                                                final TextView textView9 = view.findViewById(R.id.card_year_pay_total);
                                                                if (textView9 != null) {
                                                                    id = R.id.cards;
                                                                    final ConstraintLayout constraintLayout4 = view.findViewById(R.id.cards);
                                                                    if (constraintLayout4 != null) {
                                                                        id = R.id.img_flash_light;
                                                                        final ImageView imageView = view.findViewById(R.id.img_flash_light);
                                                                        if (imageView != null) {
                                                                            id = R.id.purchase_options_recommend;
                                                                            final TextView textView10 = view.findViewById(R.id.purchase_options_recommend);
                                                                            if (textView10 != null) {
                                                                                final PurchaseOptionsBinding purchaseOptionsBinding = new PurchaseOptionsBinding((ConstraintLayout)view, shadowLayout, textView, textView2, textView3, constraintLayout, constraintLayout2, textView4, textView5, textView6, constraintLayout3, textView7, textView8, textView9, constraintLayout4, imageView, textView10);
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
                break;
            }
        }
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
