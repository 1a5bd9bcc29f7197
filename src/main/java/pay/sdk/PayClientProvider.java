package pay.sdk;

import kotlin.jvm.internal.Lambda;

public final class PayClientProvider extends Lambda<MapCallback> implements kotlin.jvm.functions.Function0<MapCallback> {

    public static final PayClientProvider INSTANCE = new PayClientProvider();

    public PayClientProvider() { super(0); }

    @Override
    public MapCallback invoke() {
        return PaySdk.getAppInfo().getPayClient();
    }
}
