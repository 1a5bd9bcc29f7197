package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragment;

import pay.sdk.PayListener;

/**
 * After a successful payment, the fragment's activity is finished. A failure leaves the screen open.
 */
public final class BuyVipFinishListener implements PayListener {
    public final BuyVipFragment fragment;

    public BuyVipFinishListener(BuyVipFragment buyVipFragment) {
        this.fragment = buyVipFragment;
    }

    @Override
    public void onSuccess() {
        this.fragment.requireActivity().finish();
    }

    @Override
    public void onFailure() {
    }
}
