/*
 * Builds a privacy-agreement panel: the constructor inflates its layout, finds each required child
 * view, wraps them in a PriceResultBinding and fills the second title with text carrying two
 * coloured link spans. The right button and the disagree button report through ButtonClickListener
 * to the userAgreeClick and userDisAgreeClick callbacks. Callers set these through the setters
 * after construction, and until then those clicks do nothing. The panel itself takes a no-op click
 * listener.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ColoredClickSpan;
import app.ui.binding.PriceResultBinding;

import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout;
import com.photo.fix.color.enhancepics.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyAgreementDialog extends ConstraintLayout {

    /**
     * Set only once every required view has been found; if any is missing the constructor throws
     * first.
     */
    public PriceResultBinding binding;
    /**
     * Run for ButtonClickListener code 0, which the right button carries; null means the click
     * does nothing.
     */
    public Function0<Unit> userAgreeClick;
    /**
     * Run for code 1, from the disagree button; null means no action.
     */
    public Function0<Unit> userDisAgreeClick;

    public PrivacyAgreementDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false and added by hand, so inflate is the layout's own root,
        // later cast to FrameLayout for the binding.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_agreement, this, false);
        addView(inflate);
        // missingId always holds the ID being looked up, so the exception at the end names the first view
        // missing from the layout.
        int missingId = R.id.btn_agree;
        ShadowLayout agreeButton = (ShadowLayout) inflate.findViewById(R.id.btn_agree);
        if (agreeButton != null) {
            missingId = R.id.btn_disagree;
            TextView disagreeButton = (TextView) inflate.findViewById(R.id.btn_disagree);
            if (disagreeButton != null) {
                missingId = R.id.btn_right;
                TextView rightButton = (TextView) inflate.findViewById(R.id.btn_right);
                if (rightButton != null) {
                    missingId = R.id.tv_privacy_agreement_title;
                    TextView privacyTitleView = (TextView) inflate.findViewById(R.id.tv_privacy_agreement_title);
                    if (privacyTitleView != null) {
                        missingId = R.id.tv_title1;
                        TextView title1View = (TextView) inflate.findViewById(R.id.tv_title1);
                        if (title1View != null) {
                            missingId = R.id.tv_title2;
                            TextView title2View = (TextView) inflate.findViewById(R.id.tv_title2);
                            if (title2View != null) {
                                missingId = R.id.view_bg;
                                ConstraintLayout bgView = (ConstraintLayout) inflate.findViewById(R.id.view_bg);
                                if (bgView != null) {
                                    PriceResultBinding agreementBinding = new PriceResultBinding((FrameLayout) inflate, agreeButton, disagreeButton, rightButton, privacyTitleView, title1View, title2View, bgView);
                                    Intrinsics.checkNotNullExpressionValue(agreementBinding, "DialogPrivacyAgreementBi…rom(context), this, true)");
                                    this.binding = agreementBinding;
                                    // A transparent highlight hides the selection tint shown when
                                    // link text is tapped.
                                    agreementBinding.tvTitle2.setHighlightColor(Color.TRANSPARENT);
                                    // Routes taps in this text to the clickable spans it holds;
                                    // without a movement method such spans only draw.
                                    agreementBinding.tvTitle2.setMovementMethod(LinkMovementMethod.getInstance());
                                    // Assembled in order: content text, user-agreement link, the
                                    // "and" string, privacy-agreement link.
                                    SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
                                    contentBuilder.append(getContext().getString(R.string.title_privacy_agreement_content_p2));
                                    SpannableString userAgreementSpanString = new SpannableString(getContext().getString(R.string.title_user_agreement));
                                    // The span covers the whole link string, 0 to its length;
                                    // EXCLUSIVE_EXCLUSIVE stops it growing onto text appended
                                    // after it. Navigation code 0 marks this link and 1 the
                                    // privacy link.
                                    userAgreementSpanString.setSpan(new ColoredClickSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_FFC1AF7F), new AgreementPageNavigation(0, this)), 0, userAgreementSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    contentBuilder.append(userAgreementSpanString);
                                    contentBuilder.append(getContext().getString(R.string.and));
                                    SpannableString privacyAgreementSpanString = new SpannableString(getContext().getString(R.string.title_privacy_agreement));
                                    privacyAgreementSpanString.setSpan(new ColoredClickSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_FFC1AF7F), new AgreementPageNavigation(1, this)), 0, privacyAgreementSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    contentBuilder.append(privacyAgreementSpanString);
                                    agreementBinding.tvTitle2.setText(contentBuilder);
                                    // Code 0 ties the right button to userAgreeClick; the agree
                                    // ShadowLayout gets no listener here.
                                    agreementBinding.btnRight.setOnClickListener(new ButtonClickListener(0, this));
                                    agreementBinding.btnDisagree.setOnClickListener(new ButtonClickListener(1, this));
                                    // A no-op listener makes the whole panel clickable, so taps on
                                    // its blank areas are consumed instead of reaching views
                                    // behind it.
                                    setOnClickListener(EmptyClickListener.INSTANCE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names that view's resource for
        // the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Replaces any earlier callback; the Kotlin check rejects null, so an unset callback can only
     * be the initial one.
     */
    public final void setUserAgreeClick(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.userAgreeClick = listener;
    }

    public final void setUserDisAgreeClick(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.userDisAgreeClick = listener;
    }
}
