/*
 * Observes the purchase screen's countdown, in seconds. A non-zero value is written into
 * tvCountDown. Zero clears the wrapper's background, hides the countdown container, shows the
 * close button and sets hasLoaded, which BuyVipBackCallback checks before going back.
 */
package app.album;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class BuyVipCountDownObserver<T> implements Observer<T> {
    public final BuyVipFragment fragment;

    public BuyVipCountDownObserver(BuyVipFragment buyVipFragment) {
        this.fragment = buyVipFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value is cast unchecked from Object, so a non-Integer value throws
        // ClassCastException here.
        Integer secondsLeft = (Integer) value;
        // at zero the countdown is hidden and the close button is shown
        if (secondsLeft != null && secondsLeft.intValue() == 0) {
            BuyVipFragment buyVipFragment = this.fragment;
            FrameLayout frameLayout = buyVipFragment.getViewBinding().fyCountDownWrapper;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "mViewBinding.fyCountDownWrapper");
            frameLayout.setBackground(null);
            LinearLayout linearLayout = this.fragment.getViewBinding().llCountDownContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "mViewBinding.llCountDownContainer");
            linearLayout.setVisibility(View.GONE);
            ImageView imageView = this.fragment.getViewBinding().btnClose;
            Intrinsics.checkNotNullExpressionValue(imageView, "mViewBinding.btnClose");
            imageView.setVisibility(View.VISIBLE);
            // Setting hasLoaded last ties back navigation to the end of the countdown. The early
            // return leaves tvCountDown showing its previous text.
            this.fragment.hasLoaded = true;
            return;
        }
        BuyVipFragment buyVipFragment = this.fragment;
        TextView textView = buyVipFragment.getViewBinding().tvCountDown;
        Intrinsics.checkNotNullExpressionValue(textView, "mViewBinding.tvCountDown");
        // e.g. a value of 5 shows "5" in tvCountDown.
        textView.setText(String.valueOf(secondsLeft));
    }
}
