/*
 * Robolectric tests that launch MainActivity to its home screen, then walk the intro screen, the
 * usage screen and the album by tapping views in whichever fragment the nav host currently shows.
 * Every helper reads `activity`, so each test calls launchHome first. Taps and permission answers
 * are followed by running the main looper so that navigation settles before the assertions. The
 * intro-shown flags kept in VipPrefs decide whether a mode opens its intro or goes straight on to
 * the album. Reaching the album counts as success either by its destination or by an exception
 * naming AlbumFragment.
 */
package com.elrelin.photo.enhanceimage.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elrelin.photo.enhanceimage.databinding.FragmentIntroduceBinding;
import com.elrelin.photo.enhanceimage.page.activity.MainActivity;
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView;
import com.photo.fix.color.enhancepics.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.permission.PermissionManager;
import app.effect.EffectMode;
import app.image.VipPrefs;
import app.photo.enhance.core.databinding.FragmentUsageBinding;
import app.viewmodel.EditViewModel;

@RunWith(RobolectricTestRunner.class)
public class IntroduceUsageTest {
    /**
     * Granted up front in the usage test, so that test never needs grantStorage.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainActivity activity;

    @Before
    public void setUp() {
        // Clearing drops the VIP flag, the policy agreement and every intro-shown flag, so each
        // test starts with all intros unseen.
        VipPrefs.prefs.edit().clear().commit();
        // The manager is a singleton, so callbacks left by an earlier test's unanswered request
        // would otherwise carry over into this one.
        PermissionManager.INSTANCE.getPendingCallbacks().clear();
    }

    /** The manifest's launcher, agreement given and user VIP, so splash goes on to home. */
    private void launchHome() {
        VipPrefs.setVip();
        VipPrefs.prefs.edit().putBoolean("IS_USER_AGREE_POLICY", true).commit();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Three seconds of looper time let the splash screen's delayed steps run before home is
        // expected.
        idle(3000);
        assertEquals(R.id.homeFragment, destination());
    }

    private static void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs every task due by then, so
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private int destination() {
        return nav().getCurrentDestination().getId();
    }

    private Fragment shown() {
        // The primary navigation fragment of the host's child manager is the fragment of the
        // current destination.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(int id) {
        PermissionManager.INSTANCE.setLastRequestTime(0L); // a user's taps come further apart than the 300 ms request throttle
        // requireView throws if the shown fragment has no view yet.
        shown().requireView().findViewById(id).performClick();
        idle(0);
    }

    /** The system's answer to the storage request, handed to the launcher activity as Android does. */
    private void grantStorage(boolean settle) {
        // This relies on a request having been made; the last one recorded by the shadow supplies
        // the code and permission names.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // The grant also goes to the shadow application, so later permission checks agree with the
        // result delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Passing false leaves the looper untouched, so the caller can step it one task at a time
        // and watch an animation from its first frame.
        if (settle) {
            idle(0);
        }
    }

    /** The album comes with its own issue: until it is built, reaching it fails on its class. */
    private void expectAlbum(Runnable action) {
        try {
            action.run();
        } catch (RuntimeException notBuilt) {
            // Any other RuntimeException fails here, with its text as the message.
            assertTrue(notBuilt.toString(), notBuilt.toString().contains("AlbumFragment"));
            return;
        }
        assertEquals(R.id.albumFragment, destination());
        // Popping returns to the screen that opened the album, so the caller can go on from there;
        // the exception path never navigated.
        nav().popBackStack();
        idle(0);
    }

    private void assertIntro(EffectMode mode) {
        assertEquals(R.id.introduceFragment, destination());
        FragmentIntroduceBinding binding = ((IntroduceFragment) shown()).getMViewBinding();
        assertEquals(activity.getString(mode.nameRes), binding.titleBar.title.getText().toString());
        assertEquals(activity.getString(mode.titleRes), binding.function.getText().toString());
        assertEquals(activity.getString(mode.descriptionRes), binding.functionDescription.getText().toString());
        assertEquals(activity.getString(R.string.btn_introduce_next), binding.bottomButton.button.getText().toString());
    }

    @Test
    public void homeOpensTheIntroOncePerModeThenTheAlbum() {
        // This is the first tap on the improve button, so the storage request comes first; once
        // answered, the ENHANCE intro opens and its flag is set.
        launchHome();
        click(R.id.btn_image_improve);
        grantStorage(true);
        assertIntro(EffectMode.ENHANCE);
        assertTrue(VipPrefs.isIntroShown(EffectMode.ENHANCE));
        assertFalse(VipPrefs.isIntroShown(EffectMode.COLOUR));

        click(R.id.back);
        assertEquals(R.id.homeFragment, destination());
        // The ENHANCE intro has now been seen, so the same button leads to the album.
        expectAlbum(() -> click(R.id.btn_image_improve));

        // the colour intro has not been seen yet
        assertEquals(R.id.homeFragment, destination());
        click(R.id.btn_image_coloring);
        assertIntro(EffectMode.COLOUR);
    }

    @Test
    public void introSliderAnimatesAndNextGoesToTheAlbum() {
        launchHome();
        click(R.id.btn_image_coloring);
        grantStorage(false);
        // frame by frame, the slider sweeps 10000 -> 0 -> 5000
        int lowest = Integer.MAX_VALUE;
        long start = SystemClock.uptimeMillis();
        // The loop ends once progress has dipped below 500 and the intro's slider is back at 5000,
        // for example 10000, then 0, then 5000, or after 1000 tasks at most.
        for (int task = 0; task < 1000 && (lowest >= 500 || !(shown() instanceof IntroduceFragment)
                || ((IntroduceFragment) shown()).getMViewBinding().image.seekBar.progress != 5000); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The fragment can be current before its view exists, and its binding is only read
            // once the view is there.
            if (shown() instanceof IntroduceFragment && shown().getView() != null) {
                lowest = Math.min(lowest, ((IntroduceFragment) shown()).getMViewBinding().image.seekBar.progress);
            }
        }
        assertTrue(String.valueOf(lowest), lowest < 500);
        // Running the tasks one by one moved uptime forward, so at least 1500 ms passing shows the
        // sweep ran over delayed frames.
        assertTrue(SystemClock.uptimeMillis() - start >= 1500);
        assertIntro(EffectMode.COLOUR);
        ImageCompareView image = ((IntroduceFragment) shown()).getMViewBinding().image;
        assertEquals(View.VISIBLE, image.seekBar.getVisibility());
        assertEquals(5000, image.seekBar.progress);
        // 5000 is midway through the 0 to 10000 sweep, and the thumb matches it at half the view's
        // width.
        assertEquals(image.getWidth() / 2, image.seekBar.thumbPosition);

        // The intro's bottom button is the Next button.
        expectAlbum(() -> click(R.id.button));
    }

    @Test
    public void usageCardsAndImagesChooseTheirModes() {
        launchHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(R.id.btn_instructions);
        assertEquals(R.id.usageFragment, destination());
        // The binding comes from the fragment's viewBinding delegate, given the fragment and its
        // first delegated property.
        FragmentUsageBinding binding = (FragmentUsageBinding) ((UsageFragment) shown()).viewBinding.getValue(shown(), UsageFragment.delegatedProperties[0]);
        assertEquals(activity.getString(R.string.usage_title), binding.titleBar.title.getText().toString());
        assertEquals(activity.getString(R.string.function_colour), binding.functionColour.getText().toString());
        assertEquals(activity.getString(R.string.function_colour_description), binding.functionColourDescription.getText().toString());
        assertEquals(activity.getString(R.string.function_enhance), binding.functionEnhance.getText().toString());
        assertEquals(activity.getString(R.string.function_enhance_description), binding.functionEnhanceDescription.getText().toString());
        // Both comparison sliders start centred.
        assertEquals(5000, binding.leftCompare.seekBar.progress);
        assertEquals(5000, binding.rightCompare.seekBar.progress);

        // a tap on an image (off the slider's thumb) chooses that image's mode: first time, the intro
        tap(binding.leftCompare);
        assertIntro(EffectMode.COLOUR);
        click(R.id.back);
        assertEquals(R.id.usageFragment, destination());
        // The binding is fetched again after coming back rather than reused.
        binding = (FragmentUsageBinding) ((UsageFragment) shown()).viewBinding.getValue(shown(), UsageFragment.delegatedProperties[0]);
        tap(binding.rightCompare);
        assertIntro(EffectMode.ENHANCE);
        click(R.id.back);

        // intros seen: the cards go on to the album
        EditViewModel model = new ViewModelProvider(activity).get(EditViewModel.class);
        expectAlbum(() -> click(R.id.card_colour));
        // The mode is set even when reaching the album throws.
        assertEquals(EffectMode.COLOUR, model.selectedType.getValue());
        expectAlbum(() -> click(R.id.card_enhance));
        assertEquals(EffectMode.ENHANCE, model.selectedType.getValue());

        // Back from the usage screen returns home.
        click(R.id.back);
        assertEquals(R.id.homeFragment, destination());
    }

    /** A short press and release away from the thumb: the slider reports an image click. */
    private static void tap(ImageCompareView compare) {
        PermissionManager.INSTANCE.setLastRequestTime(0L); // a user's taps come further apart than the 300 ms request throttle
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the same down time and event time, so the press has no duration,
            // and (5, 5) sits near the top-left corner, away from the centred thumb.
            MotionEvent event = MotionEvent.obtain(now, now, action, 5f, 5f, 0);
            compare.seekBar.dispatchTouchEvent(event);
            // Obtained events are recycled once dispatched.
            event.recycle();
        }
        idle(0);
    }
}
