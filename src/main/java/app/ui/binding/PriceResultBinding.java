package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;

public final class PriceResultBinding implements androidx.viewbinding.ViewBinding {
    public final TextView btnDisagree;

    public final TextView btnRight;

    public final TextView tvTitle2;

    private final FrameLayout rootView;

    /**
     * Only three views are kept. The agree layout, the two other titles and the background layout are
     * accepted and then discarded, so they cannot be reached through this binding.
     */
    public PriceResultBinding(FrameLayout rootView, ShadowLayout btnAgree, TextView btnDisagree, TextView btnRight, TextView tvPrivacyAgreementTitle, TextView tvTitle1, TextView tvTitle2, ConstraintLayout viewBg) {
        this.btnDisagree = btnDisagree;
        this.btnRight = btnRight;
        this.tvTitle2 = tvTitle2;
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
