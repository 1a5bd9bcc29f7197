/*
 * Holds the buy screen's views: the feature list, the user reviews list, the close button, a
 * countdown, and two pay layouts loaded on demand from ViewStubs. The constructor stores each view
 * under its own field name, which is not always the argument's name, and getRoot returns rootView.
 */
package com.elrelin.photo.enhanceimage.databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class FragmentBuyVipBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView recyclerView;

    public final ShadowLayout frameContainer;

    public final ImageView btnClose;

    public final FrameLayout fyCountDownWrapper;

    public final LinearLayout llCountDownContainer;

    public final TextView tvCountDown;

    public final TextView tvUserEvaluation;

    public final RecyclerView listView;

    public final ViewStub vsPayOptions;

    public final ViewStub vsPayPermanent;

    private final ConstraintLayout rootView;

    /**
     * Neither Space nor purchaseTitle is stored, so they cannot be reached through this
     * binding.
     */
    public FragmentBuyVipBinding(ConstraintLayout rootView, RecyclerView advancedFeatureLists, ShadowLayout bottomPayContainer, ImageView btnClose, FrameLayout fyCountDownWrapper, Space glBottom, Space glBottomPayContainerTop, LinearLayout llCountDownContainer, TextView purchaseTitle, TextView tvCountDown, TextView tvUserEvaluation, RecyclerView userEvaluationLists, ViewStub vsPayOptions, ViewStub vsPayPermanent) {
        // advancedFeatureLists is stored as recyclerView and userEvaluationLists as listView. Both
        // are RecyclerViews, so swapping them at a call site still compiles.
        this.recyclerView = advancedFeatureLists;
        // bottomPayContainer is kept as frameContainer, though its type is ShadowLayout.
        this.frameContainer = bottomPayContainer;
        this.btnClose = btnClose;
        this.fyCountDownWrapper = fyCountDownWrapper;
        this.llCountDownContainer = llCountDownContainer;
        this.tvCountDown = tvCountDown;
        this.tvUserEvaluation = tvUserEvaluation;
        this.listView = userEvaluationLists;
        // Both fields are ViewStubs. After inflate() they still point at the removed stubs rather
        // than at the inflated content.
        this.vsPayOptions = vsPayOptions;
        this.vsPayPermanent = vsPayPermanent;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
