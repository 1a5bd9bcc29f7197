/*
 * Forwards a click on a purchase option card to BuyVipFragment.selectOption with the
 * ConstraintLayout captured at construction. The selector only tells instances apart, since cases
 * 0, 1 and 2 run the same call.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

// Shared by the purchase option cards; every selector selects the clicked card.
public final class BuyVipLayoutClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * Cast to ConstraintLayout at click time; this captured card is what selectOption receives,
     * and the clicked View argument is ignored.
     */
    public final Object layout;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0:
                ((BuyVipFragment)this.fragment).selectOption((ConstraintLayout)this.layout);
                return;
            case 1:
                ((BuyVipFragment)this.fragment).selectOption((ConstraintLayout)this.layout);
                return;
            case 2:
                ((BuyVipFragment)this.fragment).selectOption((ConstraintLayout)this.layout);
                return;
        }
    }

    public BuyVipLayoutClickListener(final int selector, final Object layout, final Object fragment) {
        this.selector = selector;
        this.layout = layout;
        this.fragment = fragment;
    }
}
