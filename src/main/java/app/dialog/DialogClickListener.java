/*
 * Same pattern for ConfirmIconDialog: selector 0 calls the dialog's Callback onCancel, selector 1
 * calls onConfirm, and a null listener makes the click just return.
 */
package app.dialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int selector;
    /**
     * Held as Object and cast to ConfirmIconDialog on every click, so passing any other type fails
     * with ClassCastException only when a button is pressed.
     */
    public final Object fragment;

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            default:
                throw null;
            case 0: {
                final ConfirmIconDialog.Callback listener = ((ConfirmIconDialog)this.fragment).listener;
                if (listener != null) {
                    listener.onCancel();
                }
                return;
            }
            case 1: {
                final ConfirmIconDialog.Callback listener = ((ConfirmIconDialog)this.fragment).listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                return;
            }
        }
    }

    public DialogClickListener(final int selector, final Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
