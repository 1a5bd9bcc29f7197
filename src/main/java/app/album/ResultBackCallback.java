package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.ResultFragment;
import com.photo.fix.color.enhancepics.R;

import b0.b.a.k.i;

/**
 * Back from the result screen goes to home through a navigation action, not a plain pop.
 */
public final class ResultBackCallback extends b0.a.b {
    public final ResultFragment fragment;

    public ResultBackCallback(ResultFragment resultFragment, boolean z) {
        super(z);
        this.fragment = resultFragment;
    }

    @Override
    public void a() {
        i.V(this.fragment).e(R.id.action_resultFragment_to_homeFragment, null);
    }
}
