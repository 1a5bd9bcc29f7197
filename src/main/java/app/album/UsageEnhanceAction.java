/*
 * Same flow for the enhance option: ENHANCE is written to the model's selectedType before
 * navigating. VipPrefs.isIntroShown(ENHANCE) then picks the destination: the album screen if the
 * intro has been seen, the intro screen otherwise. Returning Unit.INSTANCE satisfies the Function0
 * contract.
 */
package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment;
import com.photo.fix.color.enhancepics.R;

import app.image.VipPrefs;
import app.effect.EffectMode;

public final class UsageEnhanceAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final UsageFragment fragment;

    public UsageEnhanceAction(UsageFragment usageFragment) {
        super(0);
        this.fragment = usageFragment;
    }

    @Override
    public kotlin.Unit invoke() {
        this.fragment.model.getValue().selectedType.setValue(EffectMode.ENHANCE);
        if (VipPrefs.isIntroShown(EffectMode.ENHANCE)) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_usageFrament_to_albumFragment, null);
        } else {
            androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_usageFrament_to_introduceFragment, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
