/*
 * A Robolectric test that builds an ImageCompareView in code, draws it into a Bitmap and compares
 * pixel colours. The view gets both images from an attribute set and is placed at 200 x 100. The
 * test waits for the left image to load and sets the progress to the middle, then checks the
 * colours on each side of the split. Synthetic touches then drag the thumb and tap beside it, and
 * the test checks the progress, the pressed flag and that the split has moved in a second drawing.
 */
package com.elrelin.photo.enhanceimage.view.imagecompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.photo.fix.color.enhancepics.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics makes the Canvas draw really rasterise the images, so getPixel returns the drawn
 * colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompareViewTest {

    /** The left image shows left of the slider line, the right image right of it; dragging the thumb moves the split. */
    @Test
    public void drawsBothImagesSplitAtTheSliderAndFollowsTheThumb() throws InterruptedException {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        ImageCompareView view = new ImageCompareView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageLeft, "@drawable/img_color_compare_left")
                .addAttribute(R.attr.imageRight, "@drawable/img_color_compare_right")
                .build());
        // 200 x 100 here matches the sizes that draw and touch assume.
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));
        controller.start().resume().visible();
        AutoFixImageView left = view.findViewById(R.id.img_left);
        // At most 500 rounds of a 10 ms sleep and 20 ms of looper time, about 5 s of real time;
        // the loop ends as soon as the drawable is set.
        for (int i = 0; i < 500 && left.getDrawable() == null; i++) {
            Thread.sleep(10); // Glide decodes the left image on its own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(left.getDrawable());
        // Progress 5000 puts the thumb at x = 100, half of 200, so the scale runs to 10000 over
        // the width.
        view.setProgress(5000);
        assertEquals(100, view.seekBar.thumbPosition);

        Bitmap before = draw(view);
        // x = 30 and x = 170 lie on either side of the split at 100; x = 130 is past the split, so
        // it must show the right image's colour.
        int leftColour = before.getPixel(30, 20);
        int rightColour = before.getPixel(170, 20);
        assertNotEquals(leftColour, rightColour);
        assertEquals(rightColour, before.getPixel(130, 20));

        // press on the thumb (bottom centre), drag it to three quarters of the width, release
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150);
        touch(view, MotionEvent.ACTION_UP, 150);
        // Dragging to x = 150 gives 150 / 200 × 10000 = 7500.
        assertEquals(7500, view.seekBar.progress);
        // a tap away from the thumb leaves it unpressed
        touch(view, MotionEvent.ACTION_DOWN, 30);
        touch(view, MotionEvent.ACTION_UP, 30);
        // The pixel check at x = 130 below also shows that this tap did not move the split to x =
        // 30.
        assertFalse(view.seekBar.pressed);

        Bitmap after = draw(view);
        // With the split now at 150, x = 130 has moved to the left image's side while x = 170 is
        // still on the right.
        assertEquals(leftColour, after.getPixel(130, 20));
        assertEquals(rightColour, after.getPixel(170, 20));
    }

    private static void touch(ImageCompareView view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, y is fixed at 90 and metaState is 0; only the
        // action and x vary.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 90f, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once it has been dispatched; idling afterwards
        // runs anything the view posted in response.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(ImageCompareView view) {
        // Measuring and laying out at exactly 200 x 100 before drawing makes the split's pixel
        // position the same on every call.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
