/*
 * Holds the usage screen's views: two cards, each with a function title, a description and an
 * image comparison, plus a nested toolbar binding. The constructor only stores the views it is
 * given, and getRoot returns the ConstraintLayout passed as rootView.
 */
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

    /**
     * A nested binding rather than a view, so the toolbar's views are reached through its own
     * fields.
     */
    public final ToolbarBinding titleBar;

    private final ConstraintLayout rootView;

    /**
     * The left and right arguments come in same-typed pairs, so swapping a left and a right
     * argument compiles and silently mirrors the card.
     */
    public FragmentUsageBinding(ConstraintLayout rootView, CardView cardColour, CardView cardEnhance, TextView functionColour, TextView functionColourDescription, TextView functionEnhance, TextView functionEnhanceDescription, ImageCompareView imageCompareColour, ImageCompareView imageCompareEnhance, ToolbarBinding titleBar) {
        this.cardColour = cardColour;
        this.cardEnhance = cardEnhance;
        this.functionColour = functionColour;
        this.functionColourDescription = functionColourDescription;
        this.functionEnhance = functionEnhance;
        this.functionEnhanceDescription = functionEnhanceDescription;
        // The comparison view passed for the colour card becomes leftCompare and the enhance one
        // becomes rightCompare. The field names therefore give a position, not a function.
        this.leftCompare = imageCompareColour;
        this.rightCompare = imageCompareEnhance;
        this.titleBar = titleBar;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
