package unnamed;

import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.reflect.KProperty;

import app.album.UsageColourAction;
import app.album.UsageEnhanceAction;

/**
 * Variant 0 passes a colour action and 1 an enhance action to the same helper, along with the
 * UsageFragment held in target.
 */
public final class UsageFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object target;

    public UsageFragmentAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            UsageFragment usageFragment = (UsageFragment) this.target;
            KProperty[] kPropertyArr = UsageFragment.delegatedProperties;
            // The result is unused. The call only makes a null target throw NullPointerException
            // before the helper runs.
            usageFragment.getClass();
            app.permission.PermissionManager.requestStorage(usageFragment, new UsageColourAction(usageFragment));
            return Unit.INSTANCE;
        } else if (i == 1) {
            UsageFragment usageFragment2 = (UsageFragment) this.target;
            KProperty[] kPropertyArr2 = UsageFragment.delegatedProperties;
            usageFragment2.getClass();
            app.permission.PermissionManager.requestStorage(usageFragment2, new UsageEnhanceAction(usageFragment2));
            return Unit.INSTANCE;
        } else {
            // Any other variant throws NullPointerException.
            throw null;
        }
    }
}
