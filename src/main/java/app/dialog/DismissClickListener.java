/*
 * Click handler that dismisses the CommonAlertDialog it holds; CommonAlertDialog attaches a new
 * one to its button in onCreateView.
 */
package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CommonAlertDialog dialog;

    public DismissClickListener(CommonAlertDialog commonAlertDialog) {
        this.dialog = commonAlertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
