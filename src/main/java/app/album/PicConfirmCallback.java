package app.album;

import app.dialog.ConfirmIconDialog;

import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment;

import g0.p.c.h;

public final class PicConfirmCallback implements ConfirmIconDialog.Callback {
    public final ConfirmIconDialog confirmHost;
    public final PicConfirmFragment confirmFragment;

    public PicConfirmCallback(ConfirmIconDialog confirmIconDialog, PicConfirmFragment picConfirmFragment) {
        this.confirmHost = confirmIconDialog;
        this.confirmFragment = picConfirmFragment;
    }

    @Override // app.dialog.ConfirmIconDialog.Callback
    public void onCancel() {
        // Cancel works through the NavController of confirmHost, not through errorDialog.
        b0.b.a.k.i.V(this.confirmHost).h();
    }

    @Override // app.dialog.ConfirmIconDialog.Callback
    public void onConfirm() {
        b0.m.a.c dialog = this.confirmFragment.errorDialog;
        // errorDialog must be set before confirm. When it is null, this throws instead of
        // returning quietly.
        if (dialog != null) {
            dialog.u0(false, false);
        } else {
            h.l("mConfirmDialog");
            throw null;
        }
    }
}
