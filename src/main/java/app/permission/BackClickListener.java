/*
 * Forwards a click to the owning PermissionDialog's ConfirmCallback.onConfirm; the not-null check
 * throws if no listener has been set on the owner.
 */
package app.permission;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class BackClickListener implements View.OnClickListener {
    public final PermissionDialog owner;

    @Override
    public final void onClick(@Nullable View it) {
        PermissionDialog.ConfirmCallback callback = this.owner.getListener();
        Intrinsics.checkNotNull(callback);
        callback.onConfirm();
    }

    public BackClickListener(PermissionDialog owner) {
        this.owner = owner;
    }
}
