package pay.sdk;

import g0.p.c.i;

public final class IsLoggedIn extends i implements g0.p.b.a<Boolean> {

    public static final IsLoggedIn INSTANCE = new IsLoggedIn();

    public IsLoggedIn() { super(0); }

    @Override
    public Boolean invoke() {
        return PaySdk.getAppInfo().isDebug();
    }
}
