package app.viewmodel;

import b0.o.t;
import b0.o.z;

import j.f.a.g.q;

public final class HomeViewModel extends z {

    public final t<Integer> selectedTab;
    public final g0.b features;
    public final g0.b samples;

    public HomeViewModel() {
        t<Integer> tab = new t<>();
        tab.i(3);
        this.selectedTab = tab;

        // Each provider's invoke() builds a fresh list on every call.
        this.features = q.O0(FeatureListProvider.INSTANCE);
        this.samples = q.O0(SampleCases.INSTANCE);
    }

}
