package app.upload;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Pictures made by the tests, and the checks on processed pixels. */
public final class Pictures {
    /** A grey left-to-right ramp from low to high, written as a PNG file. */
    public static File greyRamp(Context context, int width, int height, int low, int high) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            int v = low + (high - low) * x / (width - 1);
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, (v << 16) | (v << 8) | v);
            }
        }
        File file = new File(context.getCacheDir(), "ramp" + low + "-" + high + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    public static int colourfulPixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.blue(p)) > 20) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The lowest and highest red value. */
    public static int[] redRange(Bitmap bitmap) {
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

    /** Runs the main looper, its clock going on, until the condition holds (the stand-in answers on another thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
