/*
 * Helpers shared by the upload tests. greyRamp writes a PNG ramp into the cache, and
 * colourfulPixels and redRange measure the bitmap the uploader returns. Provider serves a file as
 * a content uri with no path column, and waitFor pumps the main looper while the answer comes from
 * another thread. Provider.uri must be called before its uri is used, because that call registers
 * the provider under the pictures authority.
 */
package app.upload;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/** Pictures made by the tests, and the checks on processed pixels. */
public final class Pictures {
    /** A grey left-to-right ramp from low to high, written as a PNG file. */
    public static File greyRamp(Context context, int width, int height, int low, int high) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            // Linear ramp in integer maths. For width 40, low 0 and high 255, column 0 is 0,
            // column 20 is 255*20/39 = 130 and column 39 is 255. Width must be at least 2, or the
            // division by width - 1 throws.
            int v = low + (high - low) * x / (width - 1);
            for (int y = 0; y < height; y++) {
                // The same value goes into red, green and blue, so every pixel is grey.
                image.setRGB(x, y, (v << 16) | (v << 8) | v);
            }
        }
        // The name depends only on low and high, so a second ramp with the same range overwrites
        // the first file.
        File file = new File(context.getCacheDir(), "ramp" + low + "-" + high + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    public static int colourfulPixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // A grey pixel has equal red and blue, so it never counts; only a red-blue spread
                // above 20 marks a pixel as coloured.
                if (Math.abs(Color.red(p) - Color.blue(p)) > 20) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The lowest and highest red value. */
    public static int[] redRange(Bitmap bitmap) {
        // Starts inverted so the first pixel sets both ends; a bitmap with no pixels returns {255,
        // 0}.
        int[] range = {255, 0};
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int red = Color.red(bitmap.getPixel(x, y));
                range[0] = Math.min(range[0], red);
                range[1] = Math.max(range[1], red);
            }
        }
        return range;
    }

    /** A provider that serves files by their path and names them, with no _data column, as a document provider does. */
    public static final class Provider extends ContentProvider {
        /** The file's uri at this provider, which it serves from then on. */
        public static Uri uri(File file) {
            Robolectric.setupContentProvider(Provider.class, "pictures");
            return Uri.parse("content://pictures" + file.getPath());
        }

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns only the display name column, holding the last path segment such as
            // ramp0-255.png, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always opens read-only, whatever mode is requested.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) {
            return "image/png";
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds (the stand-in answers on another thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Each round moves the looper clock 10 ms and sleeps 10 ms of real time so the other
        // thread can progress. After 15 s it returns without failing.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
