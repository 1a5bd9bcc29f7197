/*
 * Drives ImageUploader end to end against a local ImageServer. Each test builds a picture with
 * Pictures, hands it to upload, and waits until the callback sets result or failed. Setup points
 * the app's image base URL at the server before initNetWork, then moves the owner to RESUMED;
 * teardown stops the server. The two upload overloads let a test pass either a file or a content
 * uri. The tests pair type 1 with colourising and type 2 with enhancing.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;

import com.elrelin.photo.enhanceimage.App;

import java.io.File;

import app.bootstrap.AppInitKt;
import imageserver.ImageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own upload path (ImageUploader, ApiHolder's Retrofit) against the image-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    private ImageServer server;
    /**
     * A hand-made lifecycle owner whose registry the setup moves to RESUMED, so the owner given to
     * upload is already active at the first call.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };
    /**
     * Set only by the callbacks. JUnit makes a new instance for each test, so every test starts
     * with null and false.
     */
    private Bitmap result;
    private boolean failed;

    @Before
    public void startServer() throws Exception {
        server = new ImageServer();
        // The base URL must be set before initNetWork, which builds the network layer from it.
        AppInitKt.setImageBaseUrl(server.baseUrl());
        AppInitKt.initNetWork(RuntimeEnvironment.getApplication());
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void upload(File picture, int type) throws InterruptedException {
        upload(Uri.fromFile(picture), type);
    }

    private void upload(Uri picture, int type) throws InterruptedException {
        ImageUploader.INSTANCE.upload(owner, picture, type, new ImageUploader.UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                result = bitmap;
            }

            @Override
            public void onError() {
                failed = true;
            }
        });
        // Returns once either callback has fired, or when waitFor's 15 s limit runs out. A timeout
        // leaves result null and failed false, so the test's own asserts report it.
        Pictures.waitFor(() -> result != null || failed);
    }

    @Test
    public void colouriseTurnsGreyIntoColour() throws Exception {
        upload(Pictures.greyRamp(App.getInstance(), 40, 30, 0, 255), 1);
        assertNotNull(result);
        assertEquals(40, result.getWidth());
        // At least half of the 40 x 30 = 1200 pixels, so more than 600, must have red and blue
        // more than 20 apart; the grey input has none.
        assertTrue("colourised pixels are no longer grey", Pictures.colourfulPixels(result) > 40 * 30 / 2);
    }

    @Test
    public void enhanceStretchesTheContrast() throws Exception {
        upload(Pictures.greyRamp(App.getInstance(), 40, 30, 100, 150), 2);
        assertNotNull(result);
        int[] range = Pictures.redRange(result);
        assertTrue("darkest " + range[0] + " below the input's 100", range[0] < 60);
        assertTrue("brightest " + range[1] + " above the input's 150", range[1] > 200);
    }

    @Test
    public void aPictureFromAProviderWithoutAPathIsUploadedToo() throws Exception {
        // The same ramp is served through Pictures.Provider, so the uploader gets a content uri
        // that carries only a display name and no file path.
        upload(Pictures.Provider.uri(Pictures.greyRamp(App.getInstance(), 40, 30, 0, 255)), 1);
        assertNotNull(result);
        assertEquals(40, result.getWidth());
    }

    @Test
    public void aFileThatIsNoPictureAnswersAnError() throws Exception {
        File text = new File(App.getInstance().getCacheDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "not a picture".getBytes());
        // A plain text file; the upload must end in onError, not onSuccess.
        upload(text, 2);
        assertTrue(failed);
    }
}
