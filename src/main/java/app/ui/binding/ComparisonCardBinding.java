package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;

public final class ComparisonCardBinding implements b0.x.a {
    public final CardView leftImageCard;

    public final CardView rightImageCard;

    public final TextView leftImageTitle;

    public final TextView leftImageSubtitle;

    public final TextView rightImageTitle;

    public final TextView rightImageSubtitle;

    public final ImageCompareView leftImageComparator;

    public final ImageCompareView rightImageComparator;

    public final ToolbarBinding headerToolbar;

    /**
     * The left and right arguments come in same-typed pairs, so swapping a left and a right
     * argument compiles and silently mirrors the card.
     */
    public ComparisonCardBinding(ConstraintLayout rootView, CardView leftImageCard, CardView rightImageCard, TextView leftImageTitle, TextView leftImageSubtitle, TextView rightImageTitle, TextView rightImageSubtitle, ImageCompareView leftImageComparator, ImageCompareView rightImageComparator, ToolbarBinding headerToolbar) {
        this.leftImageCard = leftImageCard;
        this.rightImageCard = rightImageCard;
        this.leftImageTitle = leftImageTitle;
        this.leftImageSubtitle = leftImageSubtitle;
        this.rightImageTitle = rightImageTitle;
        this.rightImageSubtitle = rightImageSubtitle;
        this.leftImageComparator = leftImageComparator;
        this.rightImageComparator = rightImageComparator;
        this.headerToolbar = headerToolbar;
    }
}
