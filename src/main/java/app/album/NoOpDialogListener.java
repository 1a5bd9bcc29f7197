package app.album;

import app.dialog.ConfirmDialog;

/**
 * Both choices do nothing, for a ConfirmDialog that needs a listener but no action.
 */
public final class NoOpDialogListener implements ConfirmDialog.ConfirmListener {
    @Override // app.dialog.ConfirmDialog.ConfirmListener
    public void onCancel() {
    }

    @Override // app.dialog.ConfirmDialog.ConfirmListener
    public void onConfirm() {
    }
}
