package app.ui.binding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class HomeScreenBinding implements b0.x.a {
    public final RecyclerView photoList;

    public final ShadowLayout restoreButton;

    public final ImageView imageToolsIcon;

    public final FrameLayout featureContainer;

    public final LinearLayout tabNavLayout;

    public final TextView recommendTitle;

    public final TextView recommendDesc;

    public final RecyclerView filterRecyclerView;

    public final ViewStub homeHeadList;

    public final ViewStub homeFootList;

    /**
     * Neither Space, sectionLabel nor rootView is stored, so they cannot be reached through this
     * binding.
     */
    public HomeScreenBinding(ConstraintLayout rootView, RecyclerView photoList, ShadowLayout restoreButton, ImageView imageToolsIcon, FrameLayout featureContainer, Space itemScreenSpace, Space seeMoreSpace, LinearLayout tabNavLayout, TextView sectionLabel, TextView recommendTitle, TextView recommendDesc, RecyclerView filterRecyclerView, ViewStub homeHeadList, ViewStub homeFootList) {
        this.photoList = photoList;
        this.restoreButton = restoreButton;
        this.imageToolsIcon = imageToolsIcon;
        this.featureContainer = featureContainer;
        this.tabNavLayout = tabNavLayout;
        this.recommendTitle = recommendTitle;
        this.recommendDesc = recommendDesc;
        this.filterRecyclerView = filterRecyclerView;
        // Both fields are ViewStubs. After inflate() they still point at the removed stubs rather
        // than at the inflated content.
        this.homeHeadList = homeHeadList;
        this.homeFootList = homeFootList;
    }
}
