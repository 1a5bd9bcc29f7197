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
     * Neither Space nor sectionLabel is stored, so they cannot be reached through this
     * binding.
     */
    public FragmentBuyVipBinding(ConstraintLayout rootView, RecyclerView photoList, ShadowLayout restoreButton, ImageView imageToolsIcon, FrameLayout featureContainer, Space itemScreenSpace, Space seeMoreSpace, LinearLayout tabNavLayout, TextView sectionLabel, TextView recommendTitle, TextView recommendDesc, RecyclerView filterRecyclerView, ViewStub homeHeadList, ViewStub homeFootList) {
        this.recyclerView = photoList;
        this.frameContainer = restoreButton;
        this.btnClose = imageToolsIcon;
        this.fyCountDownWrapper = featureContainer;
        this.llCountDownContainer = tabNavLayout;
        this.tvCountDown = recommendTitle;
        this.tvUserEvaluation = recommendDesc;
        this.listView = filterRecyclerView;
        // Both fields are ViewStubs. After inflate() they still point at the removed stubs rather
        // than at the inflated content.
        this.vsPayOptions = homeHeadList;
        this.vsPayPermanent = homeFootList;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
