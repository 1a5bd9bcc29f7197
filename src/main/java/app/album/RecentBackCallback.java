package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import b0.b.a.k.i;
import g0.p.c.h;

/**
 * Back handler for the recent screen. It clears the loading state only while editMode is TRUE;
 * otherwise it goes back through navigation.
 */
public final class RecentBackCallback extends b0.a.b {
    public final RecentFragment fragment;

    public RecentBackCallback(RecentFragment recentFragment, boolean z) {
        super(z);
        this.fragment = recentFragment;
    }

    @Override
    public void a() {
        if (h.a(RecentFragment.getViewModel(this.fragment).editMode.d(), Boolean.TRUE)) {
            RecentFragment.setLoadingState(this.fragment, false);
        } else {
            i.V(this.fragment).h();
        }
    }
}
