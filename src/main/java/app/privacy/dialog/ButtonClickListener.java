/*
 * Forwards a button click to a callback of the owning PrivacyAgreementDialog, picked by which: 0
 * runs userAgreeClick and 1 runs userDisAgreeClick. An unset callback makes the click do nothing.
 */
package app.privacy.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {
    public final int which;
    /**
     * Cast to PrivacyAgreementDialog on every click, so any other owner fails there.
     */
    public final Object owner;

    public ButtonClickListener(int which, Object owner) {
        this.which = which;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                Function0<Unit> disagreeClick = ((PrivacyAgreementDialog) this.owner).userDisAgreeClick;
                if (disagreeClick != null) {
                    disagreeClick.invoke();
                    return;
                }
                return;
            }
            // Any other which value ends in a NullPointerException.
            throw null;
        }
        Function0<Unit> agreeClick = ((PrivacyAgreementDialog) this.owner).userAgreeClick;
        if (agreeClick != null) {
            agreeClick.invoke();
        }
    }
}
