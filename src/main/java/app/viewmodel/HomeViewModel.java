/*
 * Holds home-screen state: the selected tab, which starts at 3, and the feature and sample-review
 * lists. Each list is built only on first access, through a lazy wrapper around a shared provider
 * function.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.LazyKt;

import app.model.FeatureItem;
import app.model.UserEvaluation;

import java.util.List;

public final class HomeViewModel extends ViewModel {

    public final MutableLiveData<Integer> selectedTab;
    public final kotlin.Lazy<List<? extends FeatureItem>> features;
    public final kotlin.Lazy<List<UserEvaluation>> samples;

    public HomeViewModel() {
        MutableLiveData<Integer> tab = new MutableLiveData<>();
        tab.setValue(3);
        this.selectedTab = tab;

        this.features = LazyKt.lazy(FeatureListProvider.INSTANCE);
        this.samples = LazyKt.lazy(SampleCases.INSTANCE);
    }

}
