/*
 * Checks the first screens through the launcher activity that the manifest names. launch builds
 * that activity and drains the main looper, and the helpers read the nav destination, the
 * agreement view and the stored agreement flag. Every test starts from cleared VipPrefs, so the
 * agreement shows until a test taps agree; secondLaunchShowsNoAgreement relies on that choice
 * being saved in one launch and read in the next. One test checks RoundedCornersTransformation
 * directly on a bitmap.
 */
package com.elrelin.photo.enhanceimage.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.image.ColoredClickSpan;
import app.image.VipPrefs;
import app.privacy.dialog.PrivacyAgreementDialog;
import app.privacy.dialog.blur.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.photo.fix.color.enhancepics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher activity, the splash screen and its privacy agreement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component, so the test follows whatever the
        // manifest names as launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // setup has already run create, start and resume; idling then runs the work those steps
        // posted, such as fragment navigation.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int currentDestination(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    static PrivacyAgreementDialog agreement(Activity activity) {
        android.view.View card = activity.findViewById(R.id.view_bg);
        // view_bg sits two levels below the dialog view; when there is no such view, the agreement
        // is not on screen and null is returned.
        return card == null ? null : (PrivacyAgreementDialog) card.getParent().getParent();
    }

    static boolean agreed() {
        return VipPrefs.prefs.getBoolean("IS_USER_AGREE_POLICY", false);
    }

    /** VipPrefs keeps the preferences of the first test's App in a static field: start each test unagreed. */
    @Before
    public void firstRun() {
        // commit rather than apply, so the clear is written before the test launches anything.
        VipPrefs.prefs.edit().clear().commit();
    }

    @Test
    public void firstLaunchShowsSplashWithAgreement() throws Exception {
        Activity activity = launch();
        assertEquals(R.id.splashFragment, currentDestination(activity));
        assertNotNull(activity.findViewById(R.id.img_splash_logo));
        assertNotNull(agreement(activity));
        assertTrue(((TextView) activity.findViewById(R.id.tv_title2)).getText().toString().contains("User agreement"));
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.btn_disagree).performClick();
        // Disagree must finish the activity without storing agreement.
        assertTrue(activity.isFinishing());
        assertFalse(agreed());
    }

    @Test
    public void eachLinkOpensItsPageInTheContainer() throws Exception {
        Activity activity = launch();
        TextView text = activity.findViewById(R.id.tv_title2);
        // The clickable spans in tv_title2, in text order: user agreement first, then privacy
        // policy.
        ColoredClickSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ColoredClickSpan.class);
        assertEquals(2, links.length);
        String[][] pages = {
                {"User agreement", "file:///android_asset/user_agreement.html"},
                {"Privacy policy", "file:///android_asset/privacy_policy.html"}};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(text);
            // Robolectric records the started intent without starting it, so the container is
            // built by hand from that intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
            Activity container = Robolectric.buildActivity(ContainerActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i][0], ((TextView) container.findViewById(R.id.title)).getText().toString());
            assertEquals(pages[i][1], shadowOf((WebView) container.findViewById(R.id.web_view)).getLastLoadedUrl());
            container.findViewById(R.id.back).performClick();
            assertTrue(container.isFinishing());
        }
        assertFalse(agreed());
    }

    @Test
    public void agreeStoresTheChoiceAndRemovesTheAgreement() throws Exception {
        Activity activity = launch();
        // After the tap and an idle, the choice is stored, the agree button is gone and navigation
        // stays on the splash.
        activity.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreed());
        assertNull(activity.findViewById(R.id.btn_right));
        assertEquals(R.id.splashFragment, currentDestination(activity));
    }

    @Test
    public void aRoundedSquareBackgroundOfATallPictureIsItsMiddleSquare() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap tall = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        Bitmap square = new RoundedCornersTransformation(context, 4, 4, 4, 4)
                .transform(context, BitmapResource.obtain(tall, Glide.get(context).getBitmapPool()), 20, 20).get();
        assertEquals(40, square.getWidth());
        assertEquals(40, square.getHeight());
    }

    @Test
    public void secondLaunchShowsNoAgreement() throws Exception {
        // Agreeing in the first launch stores the flag that the second launch reads.
        launch().findViewById(R.id.btn_right).performClick();
        Activity second = launch();
        assertEquals(R.id.splashFragment, currentDestination(second));
        assertNotNull(second.findViewById(R.id.img_splash_logo));
        assertNull(second.findViewById(R.id.btn_right));
    }
}
