package app.album;

import android.app.Dialog;

import app.dialog.CommonAlertDialog;

import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment;
import com.photo.fix.color.enhancepics.R;

import g0.p.c.h;
import kotlin.reflect.KProperty;
import pay.sdk.LoginListener;

/**
 * Login callbacks for homeFragment: cancel opens a contact alert, confirm refreshes user info, and
 * errors are ignored.
 */
public final class ContactDialogCallback implements LoginListener {
    public final HomeFragment homeFragment;

    public ContactDialogCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // pay.sdk.LoginListener
    public void onCancel2() {
        HomeFragment homeFragment = this.homeFragment;
        KProperty[] properties = HomeFragment.propertyDelegates;
        homeFragment.getClass();
        // Title, subtitle and button text all come from homeFragment's string resources.
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        String title = homeFragment.getString(R.string.title_connect_us);
        h.d(title, "this@HomeFragment.getStr….string.title_connect_us)");
        h.e(title, "title");
        commonAlertDialog.title = title;
        String subTitle = homeFragment.getString(R.string.sub_title_bind_error_connect_us);
        h.d(subTitle, "this@HomeFragment.getStr…le_bind_error_connect_us)");
        h.e(subTitle, "subTitle");
        commonAlertDialog.subTitle = subTitle;
        String buttonText = homeFragment.getString(R.string.btn_confirm);
        h.d(buttonText, "this@HomeFragment.getString(R.string.btn_confirm)");
        h.e(buttonText, "text");
        commonAlertDialog.buttonText = buttonText;
        commonAlertDialog.e0 = false;
        Dialog dialog = commonAlertDialog.i0;
        // When i0 is still null, setCancelable(false) is skipped rather than failing.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // Kept on homeFragment.dialog before it is shown under the tag "showContactDialog".
        homeFragment.dialog = commonAlertDialog;
        commonAlertDialog.y0(homeFragment.i(), "showContactDialog");
    }

    @Override // pay.sdk.LoginListener
    public void onConfirm() {
        HomeFragment.refreshUserInfo(this.homeFragment);
    }

    @Override // pay.sdk.LoginListener
    public void onError(int i) {
    }
}
