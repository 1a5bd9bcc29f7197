package app.viewmodel;

import android.net.Uri;

import app.effect.EffectMode;

import b0.o.t;
import b0.o.z;

public final class EditViewModel extends z {

    public final t<EffectMode> selectedType = new t<>();
    public final t<Uri> resultUri = new t<>();
    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean hasPendingSave;
}
