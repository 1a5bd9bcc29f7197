/*
 * Selector 0 leaves BuyVipFragment via goBack. Selector 1 counts rapid taps in BuyVipFragment's
 * static startTime and counter fields, which every instance shares.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import android.view.View;

import com.elrelin.photo.enhanceimage.App;

import app.image.VipPrefs;

public final class BuyVipRetryClickListener implements View.OnClickListener {
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0:
                BuyVipFragment.goBack((BuyVipFragment)this.fragment);
                return;
            case 1:
                // Taps are only counted while App.getInstance().isReady() is false.
                if (!App.getInstance().isReady()) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // Five taps in quick succession unlock VIP.
                    if (currentTimeMillis - BuyVipFragment.startTime <= BuyVipFragment.animationDuration) {
                        // Each tap within animationDuration of the previous one raises counter:
                        // with counter at 4, a fifth quick tap reaches 5, marks VIP and goes back.
                        // A slower tap resets the count to 1.
                        if (++BuyVipFragment.counter >= 5) {
                            App.getInstance();
                            VipPrefs.setVip();
                            BuyVipFragment.goBack((BuyVipFragment)this.fragment);
                        }
                    }
                    else {
                        BuyVipFragment.counter = 1;
                    }
                    // Updated on every counted tap, so the window is measured from the last tap,
                    // not the first.
                    BuyVipFragment.startTime = currentTimeMillis;
                }
                return;
        }
    }

    public BuyVipRetryClickListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
