package pay.sdk;

import g0.p.c.i;

public final class PayClientProvider extends i implements g0.p.b.a<MapCallback> {

    public static final PayClientProvider INSTANCE = new PayClientProvider();

    public PayClientProvider() { super(0); }

    @Override
    public MapCallback invoke() {
        return PaySdk.getAppInfo().getPayClient();
    }
}
