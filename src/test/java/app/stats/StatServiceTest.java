package app.stats;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;

import com.elrelin.photo.enhanceimage.page.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.analytics.AnalyticsTracker;
import app.bootstrap.AppInitKt;
import app.download.BackgroundHandler;
import app.download.DownloadCallback;
import app.download.DownloadRequest;
import app.download.PackageChangeReceiver;
import app.download.PostTask;
import app.download.SettingsStore;
import app.download.StatEvent;
import app.image.VipPrefs;
import pay.sdk.BillingStandIn;
import stats.StatsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest.until;
import static org.robolectric.Shadows.shadowOf;

/** The statistics service with the statistics-server stand-in; the test plays Android's part in binding it. */
@RunWith(RobolectricTestRunner.class)
public class StatServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StatsServer server;
    private StatService service;
    private Messenger messenger;

    @Before
    public void bindTheService() throws Exception {
        BillingStandIn.get(); // before home's first VIP check
        server = new StatsServer();
        AppInitKt.setStatsUrl(server.url());
        SettingsStore.instance = null; // a singleton that outlives an earlier test's application
        service = bound(app);
        messenger = service.messenger;
    }

    /** StatService as Android starts it for the app's binding, which then gets its binder. */
    public static StatService bound(Application app) {
        ServiceController<StatService> controller = Robolectric.buildService(StatService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StatService.class), controller.get().messenger.getBinder());
        StatService service = controller.create().get();
        service.onBind(new Intent(app, StatService.class));
        return service;
    }

    @After
    public void stop() {
        service.onDestroy();
        server.stop();
    }

    /** Waits until the service's thread has done what was sent to it, and what that posted in turn. */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        BackgroundHandler.post(() -> BackgroundHandler.post(done::countDown));
        done.await();
    }

    private void send(int command) throws Exception {
        messenger.send(Message.obtain(null, command));
        settle();
    }

    private List<JSONObject> reported(String event) throws Exception {
        return reported(server, event);
    }

    /** The records that reached the stand-in under that event name. */
    public static List<JSONObject> reported(StatsServer server, String event) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (String body : server.received()) {
            JSONArray records = new JSONObject(body).getJSONArray("records");
            for (int i = 0; i < records.length(); i++) {
                if (records.getJSONObject(i).getString("event").equals(event)) {
                    found.add(records.getJSONObject(i));
                }
            }
        }
        return found;
    }

    private boolean has(String event) {
        try {
            return !reported(event).isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void theStartAndHomeEventsReachTheServerWithTheCommonParameters() throws Exception {
        VipPrefs.prefs.edit().clear().putBoolean("IS_USER_AGREE_POLICY", true).putBoolean("mock_is_vip", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(() -> has("start") && has("home_page"));
        JSONObject params = new JSONObject(server.received().get(0)).getJSONObject("params");
        assertEquals(app.getPackageName(), params.getString("pkg"));
        assertEquals(32, params.getString("tk").length());
        assertTrue(params.has("model") && params.has("sdk") && params.has("w") && params.has("locale"));
        assertEquals("{\"event\":\"show\"}", reported("home_page").get(0).getString("value"));
        assertFalse("handed over, no longer kept", new File(app.getFilesDir(), "stat_events").exists());
    }

    @Test
    public void eachCommandOfABoundClientDoesWhatItsBranchSays() throws Exception {
        // system info: the default input method, then not again within 7 days
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", "com.example.keys/.Ime");
        send(4);
        until(() -> has("default_input"));
        assertEquals("com.example.keys/.Ime", reported("default_input").get(0).getString("value"));
        send(4);
        settle();
        assertEquals(1, reported("default_input").size());

        // a heartbeat before the app report is ignored; start elects this app, which reports the installed apps
        send(2);
        send(6);
        until(() -> has("app"));
        assertTrue(reported("app").toString().contains("\"packageName\":\"" + app.getPackageName() + "\""));
        assertEquals(app.getPackageName(), Settings.System.getString(app.getContentResolver(), "android.{F46B117B-CBC7-4ac2-8F3C-43C1649DC76WR}"));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() instanceof PackageChangeReceiver));

        // heartbeat: nothing within 14 days of the last upload; when overdue a beat is cached, then sent
        send(2);
        assertFalse(has("beat"));
        app.getSharedPreferences("rt", 0).edit().putLong("al", System.currentTimeMillis() - 15L * 24 * 3600 * 1000).commit();
        send(2);
        assertFalse(has("beat"));
        send(2);
        until(() -> has("beat"));

        // popup: what waits for the network is sent
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network(null);
        Message event = Message.obtain(null, 1);
        event.setData(new StatEvent("popup_shown", 1L).toBundle());
        messenger.send(event);
        settle();
        assertFalse(has("popup_shown"));
        network(online);
        send(3);
        until(() -> has("popup_shown"));

        // stop: the package receiver goes
        send(7);
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() instanceof PackageChangeReceiver));
    }

    @Test
    public void aPackageAddedOrRemovedWhileTheAppReportRunsIsReported() throws Exception {
        send(6);
        until(() -> has("app"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        until(() -> has("package_added") && has("package_removed"));
        assertEquals("com.example.added", reported("package_added").get(0).getString("packageName"));
        assertEquals("com.example.gone", reported("package_removed").get(0).getString("packageName"));
    }

    @Test
    public void withoutNetworkEventsWaitUntilItIsBackAndA503IsRetriedAndARedirectFollowed() throws Exception {
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network(null);
        AnalyticsTracker.trackEvent("result_page", Collections.singletonMap("event", "share"));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertEquals(0, server.requests());
        assertTrue(new File(app.getFilesDir(), "stat_pending").length() > 0);

        network(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until(() -> has("result_page") && !new File(app.getFilesDir(), "stat_pending").exists());

        int before = server.requests();
        server.answerNext(503);
        AnalyticsTracker.trackEvent("fun_page", Collections.singletonMap("event", "retry"));
        until(() -> has("fun_page"));
        assertEquals(before + 2, server.requests());
        assertEquals(1, reported("fun_page").size());

        server.answerNext(302);
        AnalyticsTracker.trackEvent("fun_page", Collections.singletonMap("event", "moved"));
        until(() -> server.received().stream().anyMatch(body -> body.contains("moved")));
    }

    @Test
    public void aPostThatKeepsFailingTellsItsCallerOnceItsRetriesAreSpent() throws Exception {
        StatsServer busy = new StatsServer();
        busy.answerNext(503, 503, 503, 503);
        List<DownloadRequest> failed = new ArrayList<>();
        try {
            new PostTask(app, "{}".getBytes(), new DownloadRequest(busy.url()), new DownloadCallback() {
                @Override
                public void onResponse(Context context, DownloadRequest request, byte[] body) {
                    failed.add(request);
                }
            }).execute();
        } finally {
            busy.stop();
        }
        assertEquals(4, busy.requests());
        assertEquals(1, failed.size());
        assertEquals(7, failed.get(0).responseCode);
    }

    @Test
    public void aSettingStoredNowhereReadsAsItsDefault() {
        assertEquals("none", SettingsStore.getInstance(app).getString("never.stored", "none"));
    }
}
