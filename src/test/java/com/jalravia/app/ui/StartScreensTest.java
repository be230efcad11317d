/*
 * Drives the app's first screens under Robolectric, where the main looper is paused and each test
 * moves the clock itself. The splash hands over after two seconds: to the intro at first, or to
 * the main screen once the intro's start button has stored its flag in the shared prefs. That flag
 * lasts across launches within one test. The main screen's count of today's blocked lookups is
 * checked before and after a trip through the activity lifecycle.
 */
package com.jalravia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blockapp.stoptracker.hmk.R;
import com.jalravia.app.ui.activity.AdvanceModeActivity;
import com.jalravia.app.ui.activity.BlockListActivity;
import com.jalravia.app.ui.activity.BlockingLevelActivity;
import com.jalravia.app.ui.activity.MainActivity;
import com.jalravia.app.ui.activity.MyAppsActivity;
import com.jalravia.app.ui.activity.SettingActivity;
import com.jalravia.app.ui.activity.SplashActivity;
import com.jalravia.app.ui.activity.StartActivity;
import com.jalravia.app.ui.activity.TodayTrackerActivity;
import com.jalravia.app.ui.activity.TrackerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launch, the intro and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends ScreenTest {

    /**
     * A home-screen style launch: the MAIN action with the LAUNCHER category.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void splashWaitsTwoSecondsThenOpensTheIntroOnFirstRun() {
        SplashActivity splash = launch(SplashActivity.class, LAUNCHER);
        // 1900 ms is just short of two seconds, so no next screen may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A further 100 ms brings the clock to exactly 2000 ms, when the splash must hand over and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        nextScreen(splash, StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonStoresTheFlagSoLaterLaunchesOpenTheMainScreen() {
        StartActivity start = launch(StartActivity.class);
        start.findViewById(R.id.btnStart).performClick();

        assertTrue(prefs().getBoolean("startActivity", false));
        nextScreen(start, MainActivity.class);
        assertTrue(start.isFinishing());

        // A fresh splash on the same prefs now skips the intro, because the flag set above is
        // still stored.
        SplashActivity splash = launch(SplashActivity.class, LAUNCHER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextScreen(splash, MainActivity.class);
    }

    @Test
    public void mainScreenShowsTodaysBlockedCountAndOpensEveryScreen() {
        long now = System.currentTimeMillis();
        lookup(10101, "doubleclick.net", now, 0, "DoubleClick");
        lookup(10101, "doubleclick.net", now, 0, "DoubleClick");
        lookup(10101, "graph.facebook.com", now, 1, "Facebook");
        // In lookup the fourth argument 0 counts as blocked and 1 as allowed. This one lies an
        // hour before today, so today shows 2: the three lookups at now, less the allowed one.
        lookup(10101, "doubleclick.net", today - HOUR, 0, "DoubleClick");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("2", text(main, R.id.todayBlocked));

        // taps and screens pair by index: tapping taps[i] must open screens[i], so both arrays
        // keep the same length and order.
        int[] taps = {R.id.cardActivity, R.id.cardBlockingLevel, R.id.cardApps, R.id.cardBlockList,
                R.id.cardModes, R.id.layoutTodayTracker, R.id.ivSetting};
        Class<?>[] screens = {TrackerActivity.class, BlockingLevelActivity.class, MyAppsActivity.class,
                BlockListActivity.class, AdvanceModeActivity.class, TodayTrackerActivity.class, SettingActivity.class};
        for (int i = 0; i < taps.length; i++) {
            main.findViewById(taps[i]).performClick();
            // asSubclass turns each Class<?> into an Activity class for nextScreen, and throws
            // ClassCastException for any entry that is not an Activity.
            nextScreen(main, screens[i].asSubclass(Activity.class));
        }

        // A block recorded while another screen is open shows on return.
        lookup(10101, "doubleclick.net", now, 0, "DoubleClick");
        // Runs the screen back through pause, stop, restart, start and resume, as when returning
        // from another screen; the new lookup then raises the count from 2 to 3.
        controller.pause().stop().restart().start().resume();
        assertEquals("3", text(main, R.id.todayBlocked));
    }
}
