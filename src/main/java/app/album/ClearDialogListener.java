/*
 * Acts as the two-button listener for a HomeFragment confirmation dialog. It reads the fragment's
 * logoutConfirmDialog field when a button is pressed rather than holding the dialog itself, so it
 * acts on whatever dialog the fragment stores at that moment.
 */
package app.album;

import app.dialog.ConfirmDialog;

import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment;

import pay.sdk.prefs.LoginInfo;

/**
 * Both choices dismiss logoutConfirmDialog when it is set, and only confirm also clears
 * stored account data.
 */
public final class ClearDialogListener implements ConfirmDialog.ConfirmListener {
    public final HomeFragment homeFragment;

    public ClearDialogListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmListener
    public void onCancel() {
        ConfirmDialog dialog = this.homeFragment.logoutConfirmDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // app.dialog.ConfirmDialog.ConfirmListener
    public void onConfirm() {
        ConfirmDialog dialog = this.homeFragment.logoutConfirmDialog;
        boolean hasToken = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.homeFragment.getClass();
        LoginInfo prefs = LoginInfo.INSTANCE;
        // Clearing happens only when the stored token is non-empty. With an empty token, neither
        // the token nor the user info is written.
        if (prefs.getToken().length() > 0) {
            hasToken = true;
        }
        if (hasToken) {
            prefs.setToken("");
            prefs.setUserInfo("");
        }
    }
}
