/*
 * Routes clicks on the two ConfirmDialog buttons to that dialog's ConfirmListener: selector 0
 * reports a cancel and selector 1 a confirm. The listener is read at click time, so one assigned
 * after this object was built is still used, and a null listener makes the click do nothing.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Which button this instance serves; any value other than 0 or 1 makes onClick throw a
     * NullPointerException.
     */
    public final int selector;
    public final Object dialog;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0: {
                final ConfirmDialog.ConfirmListener listener = ((ConfirmDialog)this.dialog).listener;
                if (listener != null) {
                    listener.onCancel();
                }
                return;
            }
            case 1: {
                final ConfirmDialog.ConfirmListener listener = ((ConfirmDialog)this.dialog).listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            }
        }
    }

    public DialogButtonClickListener(final int selector, final Object dialog) {
        this.selector = selector;
        this.dialog = dialog;
    }
}
