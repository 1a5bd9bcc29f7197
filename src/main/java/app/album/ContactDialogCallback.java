/*
 * Bridges the payment SDK's login listener to HomeFragment, building dialogs and refreshing state
 * on that fragment. It holds no state beyond the fragment reference.
 */
package app.album;

import android.app.Dialog;

import app.dialog.CommonAlertDialog;

import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment;
import com.photo.fix.color.enhancepics.R;

import kotlin.jvm.internal.Intrinsics;
import pay.sdk.LoginListener;

/**
 * Login callbacks for homeFragment: a bind error opens a contact alert, success refreshes user info, and
 * errors are ignored.
 */
public final class ContactDialogCallback implements LoginListener {
    public final HomeFragment homeFragment;

    public ContactDialogCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // pay.sdk.LoginListener
    public void onBindError() {
        HomeFragment homeFragment = this.homeFragment;
        homeFragment.getClass();
        // Title, subtitle and button text come from string resources. Each one is null-checked
        // before it is set on the dialog's fields.
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        String title = homeFragment.getString(R.string.title_connect_us);
        Intrinsics.checkNotNullExpressionValue(title, "this@HomeFragment.getStr….string.title_connect_us)");
        Intrinsics.checkNotNullParameter(title, "title");
        commonAlertDialog.title = title;
        String subTitle = homeFragment.getString(R.string.sub_title_bind_error_connect_us);
        Intrinsics.checkNotNullExpressionValue(subTitle, "this@HomeFragment.getStr…le_bind_error_connect_us)");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        commonAlertDialog.subTitle = subTitle;
        String buttonText = homeFragment.getString(R.string.btn_confirm);
        Intrinsics.checkNotNullExpressionValue(buttonText, "this@HomeFragment.getString(R.string.btn_confirm)");
        Intrinsics.checkNotNullParameter(buttonText, "text");
        commonAlertDialog.buttonText = buttonText;
        // The alert is made non-cancelable both as a DialogFragment and, below, on its inner
        // Dialog, so back presses and outside taps do not dismiss it.
        commonAlertDialog.setCancelable(false);
        Dialog dialog = commonAlertDialog.getDialog();
        // When mDialog is still null, setCancelable(false) is skipped rather than failing.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // The dialog is stored on the fragment before show, so the fragment holds a reference to
        // the alert that is about to appear.
        homeFragment.dialog = commonAlertDialog;
        // The tag showContactDialog identifies this dialog within the fragment's child fragment
        // manager.
        commonAlertDialog.show(homeFragment.getChildFragmentManager(), "showContactDialog");
    }

    @Override // pay.sdk.LoginListener
    public void onSuccess() {
        HomeFragment.refreshUserInfo(this.homeFragment);
    }

    @Override // pay.sdk.LoginListener
    public void onError(int response) {
    }
}
