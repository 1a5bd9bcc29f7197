/*
 * Click handler that passes the held purchase fragment to the static BuyVipFragment.queryPayInfo
 * helper; the view argument is not used.
 */
package app.album;

import android.view.View;

import com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragment;

public final class BuyVipClickListener implements View.OnClickListener {
    public final BuyVipFragment fragment;

    public BuyVipClickListener(BuyVipFragment buyVipFragment) {
        this.fragment = buyVipFragment;
    }

    @Override
    public final void onClick(View view) {
        BuyVipFragment.queryPayInfo(this.fragment);
    }
}
