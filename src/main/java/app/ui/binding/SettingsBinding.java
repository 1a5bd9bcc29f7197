/*
 * Holds the views of a screen under a ConstraintLayout root: two ImageView buttons, three
 * FrameLayout buttons and a SwitchCompat. All of them are passed in by the caller, and the class
 * does no lookup of its own.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView btnDraw;

    public final ImageView btnHistory;

    public final FrameLayout btnImageColoring;

    public final FrameLayout btnImageImprove;

    public final FrameLayout btnInstructions;

    public final SwitchCompat swith;

    /**
     * homeBg is accepted but never stored. The three
     * FrameLayout arguments share a type, so passing them in the wrong order still compiles.
     */
    public SettingsBinding(ConstraintLayout rootView, ImageView btnDraw, ImageView btnHistory, FrameLayout btnImageColoring, FrameLayout btnImageImprove, FrameLayout btnInstructions, ImageView homeBg, SwitchCompat swith) {
        // Each kept view is stored exactly as given, with no null check, so a null argument only
        // shows up when a caller uses that field.
        this.rootView = rootView;
        this.btnDraw = btnDraw;
        this.btnHistory = btnHistory;
        this.btnImageColoring = btnImageColoring;
        this.btnImageImprove = btnImageImprove;
        this.btnInstructions = btnInstructions;
        this.swith = swith;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
