/*
 * Drives the settings side of the app through real activities: the blocking level, the
 * installed-apps list, the block list with its app and website switch sets, the block and allow
 * list details, advance mode, settings links, and the ad flow on leaving a screen. Each test seeds
 * the database and preferences through the ScreenTest helpers, launches a screen and clicks its
 * views. It then checks both what is stored and what is shown, often relaunching the screen to see
 * the stored value read back. Lists filled in the background are awaited with rows or idleUntil
 * before they are read.
 */
package com.jalravia.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.blockapp.stoptracker.hmk.R;
import com.facebook.ads.AdView;
import com.jalravia.app.ui.activity.AdvanceModeActivity;
import com.jalravia.app.ui.activity.BlockListActivity;
import com.jalravia.app.ui.activity.BlockListDetailsActivity;
import com.jalravia.app.ui.activity.BlockingLevelActivity;
import com.jalravia.app.ui.activity.MainActivity;
import com.jalravia.app.ui.activity.MyAppsActivity;
import com.jalravia.app.ui.activity.SettingActivity;
import com.jalravia.app.ui.activity.TodayTrackerActivity;
import com.jalravia.app.ui.activity.TrackerActivity;
import com.jalravia.app.ui.activity.TrackerDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

/** Blocking level, my apps, the block list and its details, advance mode, settings, ads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends ScreenTest {

    private static boolean checked(View root, int id) {
        // Works for both switches and radio buttons.
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }

    @Test
    public void blockingLevelIsStoredAndShown() {
        BlockingLevelActivity activity = launch(BlockingLevelActivity.class);
        // With nothing stored, High is the level shown.
        assertTrue(checked(activity.getWindow().getDecorView(), R.id.buttonHigh));
        assertEquals("High", text(activity, R.id.tvLevel));

        activity.findViewById(R.id.buttonMax).performClick();
        assertEquals("Max", prefs().getString("blockingLevel", null));
        assertEquals("Max", text(activity, R.id.tvLevel));
        // The label is compared word for word, so any change to that string breaks this check.
        assertEquals("Every known tracker is blocked unless you allow it by hand.", text(activity, R.id.tvLabel));

        // A fresh launch must read Max back from the preferences.
        BlockingLevelActivity again = launch(BlockingLevelActivity.class);
        assertTrue(checked(again.getWindow().getDecorView(), R.id.buttonMax));
        assertEquals("Max", text(again, R.id.tvLevel));
    }

    @Test
    public void myAppsListsInstalledNonSystemAppsEachWithASwitch() {
        installApp(10101, "com.example.alpha", "Alpha Maps", false);
        installApp(10105, "com.example.system", "System Part", true);
        // An app under a shared user id: its uid names the shared user, not a package.
        installApp(10106, "com.example.notes", "Shared Notes", false);
        // Replaces the uid's name set by installApp with a shared-user name; the app must still be
        // listed under its label.
        shadowOf(app.getPackageManager()).setNameForUid(10106, "com.example.team:10106");

        MyAppsActivity activity = launch(MyAppsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recApps);
        // The list fills in the background, so this waits until at least one row is laid out.
        idleUntil(() -> list.getChildCount() > 0);
        rowWith(list, R.id.tvAppName, "Shared Notes");
        View alpha = rowWith(list, R.id.tvAppName, "Alpha Maps");
        // The name must actually be on screen, not just present in the view tree.
        assertTrue(alpha.findViewById(R.id.tvAppName).getGlobalVisibleRect(new Rect()));
        // System apps are left out of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(text(list.getChildAt(i), R.id.tvAppName).equals("System Part"));
        }

        assertOnOff(alpha, R.id.tvSwitchOn, R.id.tvSwitchOff, true);
        alpha.findViewById(R.id.switchBlock).performClick();
        // The per-app key is SHARED_PREFS_APPLIST_APPS_KEY_ plus the uid. The switch writes false,
        // and an unset key shows as on.
        assertFalse(prefs().getBoolean("SHARED_PREFS_APPLIST_APPS_KEY_10101", true));
        assertOnOff(alpha, R.id.tvSwitchOn, R.id.tvSwitchOff, false);

        // Installed after the list is shown, so populateData has exactly one more app to find.
        installApp(10107, "com.example.gamma", "Gamma Notes", false);
        assertTheListChangesOnTheMainThread(list, activity::populateData);
    }

    @Test
    public void blockListKeepsAppAndWebsiteSwitchesApartAndCountsHandDecisions() {
        lookup(10101, "ssl.google-analytics.com", today, 0, "Google Analytics");
        lookup(10101, "graph.facebook.com", today, 1, "Facebook");
        lookup(10102, "ssl.google-analytics.com", today, 0, "Google Analytics");
        // Two hand blocks of the same tracker for two apps and one hand allow, hence the counts 2
        // and 1 below.
        db.updateBlockTracker(0, 1, 10101, "Google Analytics");
        db.updateBlockTracker(0, 1, 10102, "Google Analytics");
        db.updateBlockTracker(1, 0, 10101, "Facebook");

        BlockListActivity activity = launch(BlockListActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals("2", text(activity, R.id.tvBlockCount));
        assertEquals("1", text(activity, R.id.tvAllowCount));
        // The phishing switch starts on in the App set.
        assertTrue(checked(root, R.id.switchPhishing));
        assertOnOff(root, R.id.tvSwitchPhishingOn, R.id.tvSwitchPhishingOff, true);

        // Turning it off writes phishingApp as false.
        activity.findViewById(R.id.switchPhishing).performClick();
        assertFalse(prefs().getBoolean("phishingApp", true));
        assertOnOff(root, R.id.tvSwitchPhishingOn, R.id.tvSwitchPhishingOff, false);

        // Websites show their own keys (unset = on) and a change there leaves the App key alone.
        activity.findViewById(R.id.buttonWebsite).performClick();
        // In the Website set phishing shows on again, since its website key is unset.
        assertTrue(checked(root, R.id.switchPhishing));
        assertOnOff(root, R.id.tvSwitchPhishingOn, R.id.tvSwitchPhishingOff, true);
        activity.findViewById(R.id.switchScams).performClick();
        assertFalse(prefs().getBoolean("scamsWeb", true));
        assertOnOff(root, R.id.tvSwitchScamOn, R.id.tvSwitchScamOff, false);
        assertFalse(prefs().contains("scamsApp"));

        // Back in the App set the earlier phishing change shows, and scams is still on.
        activity.findViewById(R.id.buttonApps).performClick();
        assertFalse(checked(root, R.id.switchPhishing));
        assertOnOff(root, R.id.tvSwitchPhishingOn, R.id.tvSwitchPhishingOff, false);
        assertTrue(checked(root, R.id.switchScams));
        assertFalse(prefs().getBoolean("phishingApp", true));
        assertFalse(prefs().getBoolean("scamsWeb", true));

        activity.findViewById(R.id.cardBlockList).performClick();
        // Both cards open the same details screen; the blockList extra chooses which list it
        // shows.
        assertTrue(nextScreen(activity, BlockListDetailsActivity.class).getBooleanExtra("blockList", false));
        activity.findViewById(R.id.cardAllowList).performClick();
        assertFalse(nextScreen(activity, BlockListDetailsActivity.class).getBooleanExtra("blockList", true));
    }

    @Test
    public void blockListDetailsRemovingTheLastTrackerAllowsItAndShowsTheEmptyLabel() {
        installApp(10101, "com.example.alpha", "Alpha Maps", false);
        lookup(10101, "ssl.google-analytics.com", today, 0, "Google Analytics");
        lookup(10101, "app-measurement.com", today, 0, "Google Analytics");
        // Two lookups of one tracker by one app, blocked by hand, show up as a single tracker row
        // and not one row per host.
        db.updateBlockTracker(0, 1, 10101, "Google Analytics");

        BlockListDetailsActivity activity = launch(BlockListDetailsActivity.class,
                new Intent().putExtra("blockList", true));
        assertEquals("Block List", text(activity, R.id.tvToolbarTitle));
        View app = row(rows(activity.findViewById(R.id.recBlockDetail), 1), 0);
        assertEquals("Alpha Maps", text(app, R.id.tvAppName));
        View tracker = row(rows(app.findViewById(R.id.recTrackerRemove), 1), 0);
        assertEquals("ssl.google-analytics.com", text(tracker, R.id.tvTrackerHostName));

        // Removing the tracker drops the hand decision (-1, while a kept allow decision reads 0),
        // and both of the app's lookups now count as allowed today. With no app left, the list
        // empties and the empty label shows.
        tracker.findViewById(R.id.ivRemove).performClick();
        assertEquals(-1, db.getTrackerDecision(10101, "Google Analytics"));
        assertEquals(2, db.getAllowedActivityCountByUID(10101, today));
        rows(activity.findViewById(R.id.recBlockDetail), 0);
        assertTrue(shown(activity, R.id.tvEmptyLabel));
    }

    @Test
    public void allowListRemovalBlocksAgainAndKeepsTheOtherApps() {
        installApp(10101, "com.example.alpha", "Alpha Maps", false);
        installApp(10102, "com.example.beta", "Beta Chat", false);
        lookup(10101, "graph.facebook.com", today, 1, "Facebook");
        lookup(10102, "doubleclick.net", today, 1, "DoubleClick");
        db.updateBlockTracker(1, 0, 10101, "Facebook");
        db.updateBlockTracker(1, 0, 10102, "DoubleClick");

        BlockListDetailsActivity activity = launch(BlockListDetailsActivity.class,
                new Intent().putExtra("blockList", false));
        assertEquals("Allow List", text(activity, R.id.tvToolbarTitle));
        RecyclerView apps = rows(activity.findViewById(R.id.recBlockDetail), 2);
        View alpha = rowWith(apps, R.id.tvAppName, "Alpha Maps");
        // Removes the first app's only allowed tracker.
        row(rows(alpha.findViewById(R.id.recTrackerRemove), 1), 0).findViewById(R.id.ivRemove).performClick();

        // That app's decision is gone and its lookup counts as blocked, while the other app keeps
        // its allow decision and its row.
        assertEquals(-1, db.getTrackerDecision(10101, "Facebook"));
        assertEquals(1, db.getBlockedActivityCountByUID(10101, today));
        assertEquals(0, db.getTrackerDecision(10102, "DoubleClick"));
        // The list shrinks to the other app alone.
        assertEquals("Beta Chat", text(row(rows(apps, 1), 0), R.id.tvAppName));
        assertFalse(shown(activity, R.id.tvEmptyLabel));
    }

    @Test
    public void advanceModeSwitchesAreStoredAndShown() {
        AdvanceModeActivity activity = launch(AdvanceModeActivity.class);
        View root = activity.getWindow().getDecorView();
        // Both advance switches start on when nothing is stored.
        assertOnOff(root, R.id.tvSwitchIPOn, R.id.tvSwitchIPOff, true);
        assertOnOff(root, R.id.tvSwitchCharOn, R.id.tvSwitchCharOff, true);

        activity.findViewById(R.id.switchIP).performClick();
        activity.findViewById(R.id.switchChar).performClick();
        assertFalse(prefs().getBoolean("blockIp", true));
        assertFalse(prefs().getBoolean("blockUnusalChars", true));
        assertOnOff(root, R.id.tvSwitchIPOn, R.id.tvSwitchIPOff, false);
        assertOnOff(root, R.id.tvSwitchCharOn, R.id.tvSwitchCharOff, false);

        // A fresh screen reads both false values back.
        View again = launch(AdvanceModeActivity.class).getWindow().getDecorView();
        assertFalse(checked(again, R.id.switchIP));
        assertFalse(checked(again, R.id.switchChar));
        assertOnOff(again, R.id.tvSwitchIPOn, R.id.tvSwitchIPOff, false);
    }

    @Test
    public void settingsShowTheVersionAndOpenAppsLinksMailAndShare() {
        SettingActivity activity = launch(SettingActivity.class);
        assertEquals("App Version: 7", text(activity, R.id.tvAppVersion));

        activity.findViewById(R.id.layoutMyApps).performClick();
        nextScreen(activity, MyAppsActivity.class);
        activity.findViewById(R.id.layoutPrivacy).performClick();
        // Privacy and terms open web links with ACTION_VIEW.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policies.example/stop-tracking-privacy-policy.html", privacy.getDataString());
        activity.findViewById(R.id.layoutTerms).performClick();
        assertEquals("https://policies.example/terms-and-conditions.html", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.layoutFeedback).performClick();
        // Feedback opens a SENDTO mail intent; report is checked only for its subject.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertArrayEquals(new String[]{"support@developer.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        activity.findViewById(R.id.layoutReport).performClick();
        assertEquals("Report a Scam", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.layoutShare).performClick();
        // Share goes through a chooser that wraps an ACTION_SEND whose text ends with id= and the
        // package name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void aFullscreenAdIsAskedOnEveryOtherExitAndTheScreenStillCloses() {
        Class<?>[] screens = {MainActivity.class, TrackerActivity.class, TrackerDetailsActivity.class,
                TodayTrackerActivity.class, BlockingLevelActivity.class, MyAppsActivity.class, BlockListActivity.class,
                BlockListDetailsActivity.class, AdvanceModeActivity.class, SettingActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets the icon extra, so screens that read it can launch. Each must
            // include the banner layout with an ad banner view as its first child.
            Intent intent = new Intent(app, screen).putExtra("icon", "android.resource://" + app.getPackageName() + "/0");
            ViewGroup banner = launch(screen.asSubclass(Activity.class), intent).findViewById(R.id.banner_include);
            assertTrue(screen.getSimpleName(), banner.getChildAt(0) instanceof AdView);
        }

        // Exits are counted across screens: the first asks for an ad, the second does not, and the
        // third does again. The launches above never exit, so they do not change this count.
        SettingActivity first = launch(SettingActivity.class);

        // The back icon shows a loader dialog and holds the finish until the looper runs.
        first.findViewById(R.id.ivBack).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        assertFalse(first.isFinishing());
        // Once the posted work runs, the loader is dismissed and the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loader.isShowing());
        assertTrue(first.isFinishing());

        BlockingLevelActivity second = launch(BlockingLevelActivity.class);
        // The second exit finishes at once, with no new dialog.
        second.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(second.isFinishing());
        assertSame(loader, ShadowDialog.getLatestDialog());

        AdvanceModeActivity third = launch(AdvanceModeActivity.class);
        // The third exit waits for the looper again, like the first.
        third.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(third.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(third.isFinishing());
    }

    /** Opens the settings screen, leaves it through the fullscreen ad and destroys it: what is left of it. */
    private static WeakReference<Activity> leftThroughTheAd() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        controller.get().findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        // Robolectric does not carry the lifecycle past finish by itself, so pause, stop and
        // destroy are driven here. The weak reference is taken after destroy, so only references
        // still held elsewhere can keep the activity alive.
        controller.pause().stop().destroy();
        return new WeakReference<>(controller.get());
    }

    @Test
    public void neitherTheBannerNorTheAdFlowKeepsADestroyedScreen() throws InterruptedException {
        WeakReference<Activity> left = leftThroughTheAd();
        // Robolectric itself keeps every shown dialog, the ad's loader among them.
        ShadowDialog.reset();
        // Up to 20 rounds of garbage collection with 50 ms pauses. The loop ends as soon as the
        // screen is collected, and the assert fails if something still holds it.
        for (int i = 0; i < 20 && left.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(left.get());
    }
}
