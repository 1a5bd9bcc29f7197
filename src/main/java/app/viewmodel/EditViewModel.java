/*
 * Holds edit-screen state: the chosen effect mode and the result image URI as observable LiveData,
 * plus a plain pending-save flag.
 */
package app.viewmodel;

import android.net.Uri;

import app.effect.EffectMode;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class EditViewModel extends ViewModel {

    public final MutableLiveData<EffectMode> selectedType = new MutableLiveData<>();
    public final MutableLiveData<Uri> resultUri = new MutableLiveData<>();
    public boolean hasPendingSave;
}
