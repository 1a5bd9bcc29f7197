/*
 * Shared click listener that does nothing, so the view it is set on takes clicks without reacting
 * to them.
 */
package app.privacy.dialog;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
