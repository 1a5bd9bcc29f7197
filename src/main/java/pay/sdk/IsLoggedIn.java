package pay.sdk;

import kotlin.jvm.internal.Lambda;

public final class IsLoggedIn extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {

    public static final IsLoggedIn INSTANCE = new IsLoggedIn();

    public IsLoggedIn() { super(0); }

    @Override
    public Boolean invoke() {
        return PaySdk.getAppInfo().isDebug();
    }
}
