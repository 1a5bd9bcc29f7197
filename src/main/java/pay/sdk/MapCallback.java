package pay.sdk;

import java.util.Map;

public interface MapCallback {

    void track(String state, Map<String, String> params);
}
