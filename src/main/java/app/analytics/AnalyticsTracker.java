/*
 * Fans one named event with string attributes out to three sinks in a fixed order: Umeng's
 * MobclickAgent, AppsFlyer, and the app's LocalStore, which receives the attributes re-encoded as
 * a JSON string. onEvent, logEvent and trackEvent are plain aliases of sendEvent. After recording,
 * sendEvent reads and updates a timestamp in the shared VipPrefs.prefs so that a separate alive
 * event is submitted through LocalStore no more often than the throttle allows. All senders use
 * the App singleton as context, so App must be set up before any call.
 */
package app.analytics;

import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;
import com.elrelin.photo.enhanceimage.App;
import com.umeng.analytics.MobclickAgent;

import app.download.LocalStore;
import app.download.StatConfig;
import app.download.StatEvent;

import kotlin.jvm.internal.Intrinsics;

import app.image.VipPrefs;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsTracker {
    public static final void onEvent(@NotNull String key, @NotNull Map<String, String> map) {
        sendEvent(key, map);
    }

    public static final void logEvent(@NotNull String key, @NotNull Map<String, String> map) {
        sendEvent(key, map);
    }

    public static final void trackEvent(@NotNull String key, @NotNull Map<String, String> map) {
        sendEvent(key, map);
    }

    /**
     * Sends the same event to Umeng, AppsFlyer and LocalStore, then possibly an alive event. A failure in
     * an earlier sender stops the later ones.
     */
    public static final void sendEvent(@NotNull String key, @NotNull Map<String, String> map) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(map, "map");

        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(map, "map");
        {

            MobclickAgent.onEvent(App.getInstance(), key, map);
        }

        {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(map, "map");
            {
                AppsFlyerLib.getInstance().trackEvent(App.getInstance(), key, (Map) map);
            }
        }

        {
            JSONObject jsonData = new JSONObject();
            // Copies each attribute into a JSON object; a pair that put rejects with JSONException
            // is dropped rather than aborting the whole event.
            for (String name : map.keySet()) {
                try {
                    jsonData.put(name, map.get(name));
                } catch (JSONException ignored) {
                }
            }


            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(jsonData, "jsonData");
            {
                LocalStore.getInstance(App.getInstance()).recordEvent(key, 0, 1, 4, jsonData.toString());
            }

            long currentTime = System.currentTimeMillis();

            // Sends an "alive" event at most once every two hours.
            {
                SharedPreferences prefs = VipPrefs.prefs;
                long elapsed = currentTime - prefs.getLong("ap_a_l_r_t", 0L);
                // Integer division floors the elapsed hours, so 7,199,999 ms gives 1 and is
                // skipped while 7,200,000 ms gives 2 and fires; with no stored time the default 0
                // makes the first call fire.
                if (elapsed / 3600000L >= 2L) {
                    // The timestamp is written before submitting, so a failing submit still
                    // suppresses the next two hours.
                    prefs.edit().putLong("ap_a_l_r_t", System.currentTimeMillis()).apply();
                    {
                        LocalStore store = LocalStore.getInstance(App.getInstance());
                        store.getClass();
                        store.submit(new StatConfig(0, 2, 1, StatEvent.create(store.context, "alive"), 1), 1);
                    }
                }
            }
        }

    }
}
