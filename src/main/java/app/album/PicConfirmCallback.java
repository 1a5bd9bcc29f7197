/*
 * Handles the two buttons of a ConfirmIconDialog. Cancel pops the back stack of the controller
 * that hosts the dialog, and confirm dismisses PicConfirmFragment's errorDialog.
 */
package app.album;

import app.dialog.ConfirmIconDialog;

import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PicConfirmCallback implements ConfirmIconDialog.Callback {
    public final ConfirmIconDialog confirmHost;
    public final PicConfirmFragment confirmFragment;

    public PicConfirmCallback(ConfirmIconDialog confirmIconDialog, PicConfirmFragment picConfirmFragment) {
        this.confirmHost = confirmIconDialog;
        this.confirmFragment = picConfirmFragment;
    }

    @Override // app.dialog.ConfirmIconDialog.Callback
    public void onCancel() {
        // Uses the NavController found for the dialog, so the pop applies to the graph that hosts
        // it.
        NavHostFragment.findNavController(this.confirmHost).popBackStack();
    }

    @Override // app.dialog.ConfirmIconDialog.Callback
    public void onConfirm() {
        // A null errorDialog is treated as an uninitialised property and throws, rather than being
        // skipped.
        androidx.fragment.app.DialogFragment dialog = this.confirmFragment.errorDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mConfirmDialog");
            throw null;
        }
    }
}
