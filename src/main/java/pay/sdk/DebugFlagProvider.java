package pay.sdk;

import kotlin.jvm.internal.Lambda;

public final class DebugFlagProvider extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {

    public static final DebugFlagProvider INSTANCE = new DebugFlagProvider();

    public DebugFlagProvider() { super(0); }

    @Override
    public Boolean invoke() {
        return PaySdk.getAppInfo().isDebug();
    }
}
