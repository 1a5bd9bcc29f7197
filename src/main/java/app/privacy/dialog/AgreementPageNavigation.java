/*
 * Builds a no-argument callback that navigates from a PrivacyAgreementDialog to the container
 * activity's webview target, using a title and URL read from string resources. The variant fixed
 * at construction picks the document: 0 sends the user-agreement strings and 1 the
 * privacy-agreement strings. The target is stored as Object and cast on every invoke, so it must
 * be a PrivacyAgreementDialog whose NavController can be found at the moment the callback runs.
 */
package app.privacy.dialog;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.elrelin.photo.enhanceimage.App;
import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity;
import com.photo.fix.color.enhancepics.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class AgreementPageNavigation extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Read on every invoke; only 0 and 1 lead to navigation.
     */
    public final int variant;
    public final Object target;

    public AgreementPageNavigation(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Both branches put this same enum under "TARGET", so the receiving side opens its webview
        // fragment for either document.
        ContainerActivity.OpenTarget openTarget = ContainerActivity.OpenTarget.TARGET_WEBVIEW_FRAGMENT;
        int variant = this.variant;
        if (variant == 0) {
            PrivacyAgreementDialog privacyAgreementDialog = (PrivacyAgreementDialog) this.target;
            // A null target fails here with Kotlin's null-parameter error, before any
            // NavController lookup.
            Intrinsics.checkNotNullParameter(privacyAgreementDialog, "$this$findNavController");
            NavController findNavController = androidx.navigation.Navigation.findNavController(privacyAgreementDialog);
            Intrinsics.checkNotNullExpressionValue(findNavController, "Navigation.findNavController(this)");
            Bundle bundle = new Bundle();
            bundle.putSerializable("TARGET", openTarget);
            // Title and URL are fetched through the App singleton each time the callback runs
            // rather than captured at construction.
            bundle.putString("title", App.getInstance().getString(R.string.text_user_agreement));
            bundle.putString("url", App.getInstance().getString(R.string.url_user_agreement));
            // The splash-to-container action id must belong to the graph of the NavController
            // found; the bundle becomes the destination's arguments.
            findNavController.navigate(R.id.action_splashFragment_to_containerActivity, bundle);
            return Unit.INSTANCE;
        } else if (variant == 1) {
            PrivacyAgreementDialog privacyAgreementDialog2 = (PrivacyAgreementDialog) this.target;
            Intrinsics.checkNotNullParameter(privacyAgreementDialog2, "$this$findNavController");
            NavController findNavController2 = androidx.navigation.Navigation.findNavController(privacyAgreementDialog2);
            Intrinsics.checkNotNullExpressionValue(findNavController2, "Navigation.findNavController(this)");
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("TARGET", openTarget);
            // Same steps as variant 0; only these two string resources differ.
            bundle2.putString("title", App.getInstance().getString(R.string.text_privacy_agreement));
            bundle2.putString("url", App.getInstance().getString(R.string.url_privacy_agreement));
            findNavController2.navigate(R.id.action_splashFragment_to_containerActivity, bundle2);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
