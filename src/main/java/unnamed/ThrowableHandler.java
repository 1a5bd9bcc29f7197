/*
 * Supplies two shared one-argument callbacks that accept a Throwable, require it to be non-null
 * and otherwise ignore it, returning null instead of Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ThrowableHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * Both constants run identical branches, so which one a caller picks changes no behaviour.
     */
    public static final ThrowableHandler REPORTING_HANDLER = new ThrowableHandler(1);
    public static final ThrowableHandler SILENT_HANDLER = new ThrowableHandler(0);
    public final int variant;

    public ThrowableHandler(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable th) {
        int variant = this.variant;
        if (variant == 0) {
            Throwable th2 = th;
            // A null argument throws here; any non-null throwable is discarded.
            Intrinsics.checkNotNullParameter(th2, "it");
            return null;
        } else if (variant == 1) {
            Throwable th3 = th;
            Intrinsics.checkNotNullParameter(th3, "it");
            return null;
        } else {
            throw null;
        }
    }
}
