package app.photo.enhance.core.databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

import app.ui.binding.ToolbarBinding;

public final class FragmentUsageBinding implements androidx.viewbinding.ViewBinding {
    public final CardView cardColour;

    public final CardView cardEnhance;

    public final TextView functionColour;

    public final TextView functionColourDescription;

    public final TextView functionEnhance;

    public final TextView functionEnhanceDescription;

    public final ImageCompareView leftCompare;

    public final ImageCompareView rightCompare;

    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    /**
     * The left and right arguments come in same-typed pairs, so swapping a left and a right
     * argument compiles and silently mirrors the card.
     */
    public FragmentUsageBinding(ConstraintLayout rootView, CardView leftImageCard, CardView rightImageCard, TextView leftImageTitle, TextView leftImageSubtitle, TextView rightImageTitle, TextView rightImageSubtitle, ImageCompareView leftImageComparator, ImageCompareView rightImageComparator, ToolbarBinding headerToolbar) {
        this.cardColour = leftImageCard;
        this.cardEnhance = rightImageCard;
        this.functionColour = leftImageTitle;
        this.functionColourDescription = leftImageSubtitle;
        this.functionEnhance = rightImageTitle;
        this.functionEnhanceDescription = rightImageSubtitle;
        this.leftCompare = leftImageComparator;
        this.rightCompare = rightImageComparator;
        this.titleBar = headerToolbar;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
