/*
 * Zero-argument callback for the colour option: it stores COLOUR as selectedType in the fragment's
 * model. It then opens the album screen when VipPrefs reports the COLOUR intro as shown, and the
 * intro screen otherwise. selectedType is set before navigating so either destination can read it.
 */
package app.album;

import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment;
import com.photo.fix.color.enhancepics.R;

import app.image.VipPrefs;
import app.effect.EffectMode;

public final class UsageColourAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final UsageFragment fragment;

    public UsageColourAction(UsageFragment usageFragment) {
        super(0);
        this.fragment = usageFragment;
    }

    @Override
    public kotlin.Unit invoke() {
        this.fragment.model.getValue().selectedType.setValue(EffectMode.COLOUR);
        if (VipPrefs.isIntroShown(EffectMode.COLOUR)) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_usageFrament_to_albumFragment, null);
        } else {
            androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_usageFrament_to_introduceFragment, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
