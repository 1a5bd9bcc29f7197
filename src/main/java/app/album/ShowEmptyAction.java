/*
 * Runs as a no-argument callback that leaves edit mode on RecentFragment and then makes the
 * empty-state stub visible. Making a ViewStub visible inflates it the first time, which also fires
 * its OnInflateListener.
 */
package app.album;

import android.view.View;
import android.view.ViewStub;

import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowEmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public final RecentFragment recentFragment;

    public ShowEmptyAction(RecentFragment recentFragment) {
        super(0);
        this.recentFragment = recentFragment;
    }

    @Override
    public Unit invoke() {
        RecentFragment.setEditMode(this.recentFragment, false);
        ViewStub viewStub = this.recentFragment.getMViewBinding().vbEmpty;
        Intrinsics.checkNotNullExpressionValue(viewStub, "mViewBinding.vbEmpty");
        viewStub.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
