package app.album;

import app.dialog.ConfirmDialog;

import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment;

import com.elrelin.photo.enhanceimage.page.fragment.HomeClickListener;

/**
 * The bind-VIP dialog's buttons: both close it, and "go to bind" (confirm) starts the WeChat login
 * that binds the VIP to the WeChat account, as the drawer's login row does.
 */
public final class BindVipDialogListener implements ConfirmDialog.ConfirmListener {
    public final HomeFragment homeFragment;

    public BindVipDialogListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmListener
    public void onCancel() {
        this.homeFragment.bindVipConfirmDialog.dismiss();
    }

    @Override // app.dialog.ConfirmDialog.ConfirmListener
    public void onConfirm() {
        this.homeFragment.bindVipConfirmDialog.dismiss();
        new HomeClickListener(2, this.homeFragment).onClick(null);
    }
}
