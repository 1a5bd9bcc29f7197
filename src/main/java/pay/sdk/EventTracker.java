package pay.sdk;

import java.util.Map;

public interface EventTracker {

    void track(String event, Map<String, String> params);
}
