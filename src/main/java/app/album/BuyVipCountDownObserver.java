package app.album;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragment;

import b0.o.u;
import g0.p.c.h;

/**
 * Drives the countdown on the buy screen. A value of 0 ends it, and anything else is shown as
 * text.
 */
public final class BuyVipCountDownObserver<T> implements u {
    public final BuyVipFragment fragment;

    public BuyVipCountDownObserver(BuyVipFragment buyVipFragment) {
        this.fragment = buyVipFragment;
    }

    @Override
    public void a(Object obj) {
        Integer num = (Integer) obj;
        // at zero the countdown is hidden and the close button is shown
        if (num != null && num.intValue() == 0) {
            BuyVipFragment buyVipFragment = this.fragment;
            g0.r.e[] properties = BuyVipFragment.viewBindingProperties;
            FrameLayout frameLayout = buyVipFragment.getViewBinding().fyCountDownWrapper;
            h.d(frameLayout, "mViewBinding.fyCountDownWrapper");
            frameLayout.setBackground(null);
            LinearLayout linearLayout = this.fragment.getViewBinding().llCountDownContainer;
            h.d(linearLayout, "mViewBinding.llCountDownContainer");
            linearLayout.setVisibility(8);
            ImageView imageView = this.fragment.getViewBinding().btnClose;
            h.d(imageView, "mViewBinding.btnClose");
            imageView.setVisibility(0);
            // hasLoaded lets BuyVipBackCallback act on back presses from now on.
            this.fragment.hasLoaded = true;
            return;
        }
        BuyVipFragment buyVipFragment2 = this.fragment;
        g0.r.e[] properties2 = BuyVipFragment.viewBindingProperties;
        TextView textView = buyVipFragment2.getViewBinding().tvCountDown;
        h.d(textView, "mViewBinding.tvCountDown");
        // A null value is not treated as 0. String.valueOf shows it as "null".
        textView.setText(String.valueOf(num));
    }
}
