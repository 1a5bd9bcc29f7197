package app.download;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.bootstrap.AppInitKt;
import app.stats.StatService;
import app.stats.StatServiceTest;
import stats.StatsServer;

import static app.stats.StatServiceTest.reported;
import static com.elrelin.photo.enhanceimage.page.fragment.BuyVipFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download module's parts that the first commit holds, with the statistics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEventReporterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StatsServer server;
    private StatService service;

    @Before
    public void bindTheService() throws Exception {
        server = new StatsServer();
        AppInitKt.setStatsUrl(server.url());
        service = StatServiceTest.bound(app);
    }

    @After
    public void stop() {
        service.onDestroy();
        server.stop();
    }

    private static DownloadInfo info(String id) {
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.uri = "http://127.0.0.1/promoted-" + id + ".apk";
        return info;
    }

    @Test
    public void aDownloadIsReportedAtItsStartAndAtItsSuccessAndMovedToItsFinalPath() throws Exception {
        DownloadInfo info = info("42");
        DownloadEventReporter reporter = new DownloadEventReporter(app, info);
        DownloadRequest request = new DownloadRequest(info.uri);
        reporter.onStart(app, request, 100);
        // the download's temporary file: a real package archive, the app's own resources apk
        File archive = new File("target/android/resources.ap_");
        request.file = new File(app.getCacheDir(), "download.tmp");
        Files.copy(archive.toPath(), request.file.toPath());
        request.resultCode = 200;
        reporter.onFinish(app, request, null);

        assertEquals(new File(app.getFilesDir(), "downloads/42.apk"), request.file);
        assertEquals(archive.length(), request.file.length());
        until(() -> has("NRClDown") && has("NRClDownSu"));
        JSONObject start = new JSONObject(reported(server, "NRClDown").get(0).getString("value"));
        assertEquals(info.uri, start.getString("url"));
        JSONObject success = new JSONObject(reported(server, "NRClDownSu").get(0).getString("value"));
        assertEquals("42", success.getString("id"));
        assertEquals(app.getPackageName(), success.getString("pkgname"));

        // a copy that fails reports nothing
        DownloadInfo lost = info("43");
        DownloadRequest failed = new DownloadRequest(lost.uri);
        failed.file = new File(app.getCacheDir(), "gone.tmp");
        failed.resultCode = 200;
        new DownloadEventReporter(app, lost).onFinish(app, failed, null);
        assertEquals(492, failed.resultCode);
        StatServiceTest.settle();
        assertEquals(1, reported(server, "NRClDownSu").size());
    }

    private boolean has(String event) {
        try {
            return !reported(server, event).isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCacheFileIsMadeInsideItsFolderAndKeptWhenAskedForAgain() throws Exception {
        FileUtils.internalDir = app.getFilesDir();
        File file = FileUtils.getCacheFile("apks", "42.apk", false, true);
        assertTrue(file.getParentFile().isDirectory());
        Files.write(file.toPath(), new byte[]{1, 2});
        assertEquals(file, FileUtils.getCacheFile("apks", " 42.apk ", false, true));
        assertEquals(2, file.length());
    }

    @Test
    public void theUninstallerOpensTheSystemsUninstallScreenForAPackageOnly() {
        AppUninstaller uninstaller = new AppUninstaller(app);
        assertTrue(uninstaller.uninstall(app, "com.example.promoted"));
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.promoted"), delete.getData());

        assertFalse(uninstaller.uninstall(app, ""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedInstallIsToldInAToast() {
        new ToastNotifier(new InstallTask()).run();
        assertEquals("安装失败", ShadowToast.getTextOfLatestToast());
    }
}
