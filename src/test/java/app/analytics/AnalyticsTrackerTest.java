package app.analytics;

import com.elrelin.photo.enhanceimage.App;

import app.image.VipPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void eventsKeptInLocalStore() throws Exception {
        VipPrefs.prefs.edit().clear().commit(); // an earlier test's "alive" time
        AnalyticsTracker.trackEvent("home_page", Collections.singletonMap("event", "show"));

        String kept = new String(Files.readAllBytes(new File(App.getInstance().getFilesDir(), "stat_events").toPath()));
        assertTrue(kept, kept.contains("\"event\":\"start\""));
        assertTrue(kept, kept.contains("\"event\":\"home_page\"") && kept.contains("\\\"event\\\":\\\"show\\\""));
        assertTrue(kept, kept.contains("\"event\":\"alive\""));
    }
}
