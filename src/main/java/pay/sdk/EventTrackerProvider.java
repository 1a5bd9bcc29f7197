package pay.sdk;

import kotlin.jvm.internal.Lambda;

public final class EventTrackerProvider extends Lambda<EventTracker> implements kotlin.jvm.functions.Function0<EventTracker> {

    public static final EventTrackerProvider INSTANCE = new EventTrackerProvider();

    public EventTrackerProvider() { super(0); }

    @Override
    public EventTracker invoke() {
        return PaySdk.getAppInfo().getEventTracker();
    }
}
