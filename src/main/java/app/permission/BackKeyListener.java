/*
 * A single shared, stateless key listener that dismisses a dialog when the back key is released
 * without auto-repeat.
 */
package app.permission;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener instance;

    // Dismisses the dialog when the back key is released.
    @Override
    public final boolean onKey(@NotNull DialogInterface dialog, int keyCode, @NotNull KeyEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog.dismiss();
        }

        // Returns false even after dismissing, so the key event is not consumed and still reaches
        // the dialog's default handling.
        return false;
    }

    static {
        BackKeyListener listener = new BackKeyListener();
        instance = listener;
    }
}
