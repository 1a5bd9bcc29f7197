package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.RoundImageView;

public final class ItemCardBinding implements b0.x.a {
    public final ConstraintLayout cardContainer;

    public final FrameLayout imagePlaceholderContainer;

    public final AppCompatTextView imageTitleText;

    public final TextView imageSubtitleText;

    public final AppCompatTextView imageBadgeText;

    public final RoundImageView avatarImageView;

    public final TextView authorNameText;

    public final TextView authorTitleText;

    /**
     * The root is a LinearLayout, but only the inner ConstraintLayout is kept. The field types
     * must match the views passed, so changing a view's class in the layout means changing this
     * signature.
     */
    public ItemCardBinding(LinearLayout rootView, ConstraintLayout cardContainer, FrameLayout imagePlaceholderContainer, AppCompatTextView imageTitleText, TextView imageSubtitleText, AppCompatTextView imageBadgeText, RoundImageView avatarImageView, TextView authorNameText, TextView authorTitleText) {
        this.cardContainer = cardContainer;
        this.imagePlaceholderContainer = imagePlaceholderContainer;
        this.imageTitleText = imageTitleText;
        this.imageSubtitleText = imageSubtitleText;
        this.imageBadgeText = imageBadgeText;
        this.avatarImageView = avatarImageView;
        this.authorNameText = authorNameText;
        this.authorTitleText = authorTitleText;
    }
}
