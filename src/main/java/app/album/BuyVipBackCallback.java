/*
 * Back-press handler for the purchase screen: while hasLoaded is false, presses do nothing. Once
 * BuyVipCountDownObserver sets hasLoaded at zero, presses call goBack.
 */
package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragment;

public final class BuyVipBackCallback extends androidx.activity.OnBackPressedCallback {
    public final BuyVipFragment fragment;

    public BuyVipBackCallback(BuyVipFragment buyVipFragment, boolean enabled) {
        super(enabled);
        this.fragment = buyVipFragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (this.fragment.hasLoaded) {
            BuyVipFragment.goBack(this.fragment);
        }
    }
}
