/*
 * Holds recent-history screen state. The edit history list is filled by FetchHistoryCoroutine, and
 * the selection and edit-mode flags both start as false.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elrelin.photo.enhanceimage.bean.EditHistory;

import java.util.ArrayList;

public final class RecentViewModel extends ViewModel {
    /**
     * Has no value until a fetch posts the pruned list.
     */
    public final MutableLiveData<ArrayList<EditHistory>> history = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasSelect;
    public final MutableLiveData<Boolean> editMode;

    public RecentViewModel() {
        MutableLiveData<Boolean> hasSelect = new MutableLiveData<>();
        hasSelect.setValue(Boolean.FALSE);
        this.hasSelect = hasSelect;
        this.editMode = new MutableLiveData<>(Boolean.FALSE);
    }
}
