package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment;
import com.photo.fix.color.enhancepics.R;

import app.image.VipPrefs;
import app.effect.EffectMode;
import app.viewmodel.EditViewModel;

/**
 * Usage-screen action for enhancing. The intro is shown only until VipPrefs records it as shown
 * for ENHANCE.
 */
public final class UsageEnhanceAction extends g0.p.c.i implements g0.p.b.a<g0.j_2> {
    public final UsageFragment fragment;

    public UsageEnhanceAction(UsageFragment usageFragment) {
        super(0);
        this.fragment = usageFragment;
    }

    @Override
    public g0.j_2 invoke() {
        ((EditViewModel) this.fragment.model.getValue()).selectedType.i(EffectMode.ENHANCE);
        VipPrefs vipPrefs = VipPrefs.INSTANCE;
        if (VipPrefs.isIntroShown(EffectMode.ENHANCE)) {
            b0.b.a.k.i.V(this.fragment).e(R.id.action_usageFrament_to_albumFragment, null);
        } else {
            b0.b.a.k.i.V(this.fragment).e(R.id.action_usageFrament_to_introduceFragment, null);
        }
        return g0.j_2.a;
    }
}
