/*
 * Exercises the tracker screens against lookups recorded for two installed apps, Alpha (uid 10101)
 * and Beta (10102), plus a few uids that are not installed. The tabbed screen lists apps per
 * period, toggles an app's blocking, filters by search and opens an app's details. The details
 * screen shows per-tracker lists and hourly charts, plus a sheet that blocks or allows a tracker.
 * That decision goes to the database and the in-memory blocklist, and the saved prefs are checked
 * after pause. Today's activity lists only today's lookups, newest first. Pages and lists are
 * waited for through idleUntil and rows rather than read at once.
 */
package com.jalravia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blockapp.stoptracker.hmk.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.jalravia.app.ui.activity.TodayTrackerActivity;
import com.jalravia.app.ui.activity.TrackerActivity;
import com.jalravia.app.ui.activity.TrackerDetailsActivity;
import com.jalravia.app.ui.fragment.TrackerFragment;
import com.jalravia.app.utils.tracker.data.TrackerBlocklist;
import com.jalravia.app.utils.tracker.data.TrackerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

/** The tracker tabs, an app's tracker details and today's activity. */
@RunWith(RobolectricTestRunner.class)
public class TrackerScreensTest extends ScreenTest {

    private static final int ALPHA = 10101;
    private static final int BETA = 10102;

    /**
     * Gives both uids a package and a label, which the rows show as the app name.
     */
    private void installAlphaAndBeta() {
        installApp(ALPHA, "com.example.alpha", "Alpha Maps", false);
        installApp(BETA, "com.example.beta", "Beta Chat", false);
    }

    /** The list of tab position once its page has laid out rows rows. */
    private static RecyclerView tab(TrackerActivity activity, int position, int rows) {
        // ViewPager2's fragment adapter creates a page's fragment only when needed and tags it "f"
        // plus its item id, here the position, so the lookup waits until that tag exists.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        TrackerFragment page = (TrackerFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
        return rows(page.getBinding().recActivity, rows);
    }

    @Test
    public void trackerTabsListTheAppsOfEachPeriodWithSwitchSearchAndDetails() {
        installAlphaAndBeta();
        long now = System.currentTimeMillis();
        lookup(ALPHA, "doubleclick.net", now, 0, "DoubleClick");
        lookup(ALPHA, "doubleclick.net", now, 2, "DoubleClick");
        lookup(ALPHA, "graph.facebook.com", now, 1, "Facebook");
        // Argument 2 counts as blocked like 0, so Alpha shows 2 blocked and 1 allowed today;
        // Beta's lookup lies three days back, so today's tab lists only Alpha.
        lookup(BETA, "doubleclick.net", today - 3 * 24 * HOUR, 0, "DoubleClick");

        TrackerActivity activity = launch(TrackerActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabActivity);
        assertEquals("Today", tabs.getTabAt(0).getText());
        assertEquals("Weekly", tabs.getTabAt(1).getText());
        assertEquals("Monthly", tabs.getTabAt(2).getText());

        View alpha = row(tab(activity, 0, 1), 0);
        assertEquals("Alpha Maps", text(alpha, R.id.tvAppName));
        // getGlobalVisibleRect returns true only if part of the name is actually on screen, not
        // just present in the view tree.
        assertTrue(alpha.findViewById(R.id.tvAppName).getGlobalVisibleRect(new Rect()));
        assertEquals("2", text(alpha, R.id.tvBlocked));
        assertEquals("1", text(alpha, R.id.tvAllowed));
        assertOnOff(alpha, R.id.tvSwitchOn, R.id.tvSwitchOff, true);
        alpha.findViewById(R.id.switchBlock).performClick();
        // The switch writes the app's on/off state under a key ending in its uid; with true as the
        // default, a missing key would fail this check.
        assertFalse(prefs().getBoolean("SHARED_PREFS_APPLIST_APPS_KEY_" + ALPHA, true));
        assertOnOff(alpha, R.id.tvSwitchOn, R.id.tvSwitchOff, false);

        ((ViewPager2) activity.findViewById(R.id.viewPagerActivity)).setCurrentItem(1, false);
        // The weekly list holds both apps, since Beta's lookup of three days back falls inside the
        // week.
        tab(activity, 1, 2);

        activity.findViewById(R.id.ivSearch).performClick();
        assertTrue(shown(activity, R.id.rl_et_search));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("BETA");
        View beta = row(tab(activity, 1, 1), 0);
        assertEquals("Beta Chat", text(beta, R.id.tvAppName));
        // Beta has no allowed lookups, so its allowed part stays hidden.
        assertFalse(shown(beta, R.id.layoutAllowed));

        beta.performClick();
        Intent details = nextScreen(activity, TrackerDetailsActivity.class);
        // The details screen receives the app as the extras "uid" and "name".
        assertEquals(BETA, details.getIntExtra("uid", 0));
        assertEquals("Beta Chat", details.getStringExtra("name"));

        // Closing the search clears the text and hides the bar, and the weekly list returns to
        // both apps.
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals("", text(activity, R.id.etSearch));
        assertFalse(shown(activity, R.id.rl_et_search));
        tab(activity, 1, 2);
    }

    @Test
    public void detailsShowTrackersChartsAndTheSheetBlocksAnAllowedTracker() {
        installAlphaAndBeta();
        long now = System.currentTimeMillis();
        lookup(ALPHA, "ssl.google-analytics.com", now, 0, "Google Analytics");
        lookup(ALPHA, "ssl.google-analytics.com", now, 0, "Google Analytics");
        lookup(ALPHA, "graph.facebook.com", now, 1, "Facebook");
        // Uids 10102 to 10104 each look up a host of the same tracker name as Alpha's first
        // tracker, so four apps share it while the other tracker has Alpha alone.
        for (int uid = BETA; uid < BETA + 3; uid++) {
            lookup(uid, "app-measurement.com", now, 0, "Google Analytics");
        }

        Intent intent = new Intent(app, TrackerDetailsActivity.class).putExtra("uid", ALPHA)
                .putExtra("name", "Alpha Maps").putExtra("icon", "android.resource://com.example.alpha/0");
        ActivityController<TrackerDetailsActivity> controller = Robolectric.buildActivity(TrackerDetailsActivity.class, intent).setup();
        TrackerDetailsActivity activity = controller.get();
        assertEquals("Alpha Maps", text(activity, R.id.tvAppName));
        // Alpha looked up two distinct trackers, one blocked twice and one allowed once, so the
        // count is 2.
        assertEquals("2", text(activity, R.id.tvTrackerCount));

        // Apps sharing each tracker: three, then More shows the rest.
        RecyclerView same = rows(activity.findViewById(R.id.recSameTracker), 2);
        // Rows are picked by tracker name rather than position, so the checks do not rely on the
        // list's order.
        View analytics = rowWith(same, R.id.tvTrackerName, "Google Analytics");
        rows(analytics.findViewById(R.id.recApp), 3);
        analytics.findViewById(R.id.tvMore).performClick();
        rows(analytics.findViewById(R.id.recApp), 4);
        assertFalse(shown(analytics, R.id.tvMore));
        // The other tracker has Alpha alone, so its row has no More to show.
        assertFalse(shown(rowWith(same, R.id.tvTrackerName, "Facebook"), R.id.tvMore));
        // The row that hid More, recycled for the tracker of four apps, shows it again.
        RecyclerView.ViewHolder recycled = same.getChildViewHolder(rowWith(same, R.id.tvTrackerName, "Facebook"));
        // bindViewHolder calls the adapter's bind directly, so the recycled case is tested without
        // scrolling the list.
        same.getAdapter().bindViewHolder(recycled, same.getChildAdapterPosition(analytics));
        assertTrue(shown(recycled.itemView, R.id.tvMore));

        // The current hour's bar: if now is 14 h 20 min after today, the integer division gives
        // index 14.
        int hour = (int) ((now - today) / HOUR);
        BarDataSet blocked = (BarDataSet) ((BarChart) activity.findViewById(R.id.chartBlock)).getData().getDataSetByIndex(0);
        // One bar per hour of the day, so 24 values, with Alpha's two blocked lookups in the
        // current hour's bar.
        assertEquals(24, blocked.getValues().size());
        assertEquals(2f, blocked.getValues().get(hour).getY(), 0f);
        BarDataSet mix = (BarDataSet) ((BarChart) activity.findViewById(R.id.chartBlockAllowMix)).getData().getDataSetByIndex(0);
        // The mix chart stacks values per bar: index 0 holds blocked lookups (2) and index 1
        // allowed ones (1).
        assertEquals(2f, mix.getValues().get(hour).getYVals()[0], 0f);
        assertEquals(1f, mix.getValues().get(hour).getYVals()[1], 0f);

        RecyclerView trackers = activity.findViewById(R.id.recTracker);
        // The list starts on blocked lookups, one row per host with its count after "x".
        assertEquals("ssl.google-analytics.com x2", text(row(rows(trackers, 1), 0), R.id.tvTrackerName));
        // One millisecond before now, so this allowed lookup is older than the other allowed
        // host's. Its tracker name differs too, which keeps it out of the block made below.
        lookup(ALPHA, "an.facebook.com", now - 1, 1, "Facebook Audience");
        assertTheListChangesOnTheMainThread(trackers, () -> activity.findViewById(R.id.rbAllowed).performClick());
        // The first allowed row is the host looked up at now, not the one a millisecond older.
        assertEquals("graph.facebook.com x1", text(row(trackers, 0), R.id.tvTrackerName));

        row(trackers, 0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The title names the host and the app; the positive button blocks, because this tracker
        // is currently allowed.
        assertEquals("Would you like to Block graph.facebook.com for Alpha Maps", text(sheet.getWindow().getDecorView(), R.id.tvTitle));
        sheet.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("graph.facebook.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        sheet.findViewById(R.id.ivSearch).performClick();
        // The search icon starts a view of a web search for the host, read back as the started
        // intent's data.
        assertEquals("https://search.brave.com/search?q=graph.facebook.com",
                shadowOf(activity).getNextStartedActivity().getDataString());

        sheet.findViewById(R.id.btnPositive).performClick();
        // Lets the main looper run until the sheet is dismissed, so the stored results below are
        // read after the decision is handled.
        idleUntil(() -> !sheet.isShowing());
        // Decision 1 records the tracker as blocked for Alpha; the allow test below expects 0.
        assertEquals(1, db.getTrackerDecision(ALPHA, "Facebook"));
        // Today's blocked count rises from 2 to 3, since the tracker's one earlier allowed lookup
        // now counts as blocked; the lookup under the other tracker name stays allowed.
        assertEquals(3, db.getBlockedActivityCountByUID(ALPHA, today));
        assertEquals(Set.of("Facebook"), TrackerBlocklist.getInstance(app).getSubset(ALPHA));
        // The allowed list keeps only the lookup of the other tracker name.
        rows(trackers, 1);

        // The saved prefs are read only after pause: the app set holds the uid as a string, and
        // the key ending in the uid holds the tracker names.
        controller.pause();
        SharedPreferences saved = app.getSharedPreferences("blocklist", Context.MODE_PRIVATE);
        assertEquals(Set.of(String.valueOf(ALPHA)), saved.getStringSet("APPS_BLOCKLIST_APPS_KEY", null));
        assertEquals(Set.of("Facebook"), saved.getStringSet("APPS_BLOCKLIST_APPS_KEY_" + ALPHA, null));
    }

    @Test
    public void theSheetAllowsABlockedTrackerAndTakesItOffTheSavedBlocklist() {
        installAlphaAndBeta();
        lookup(ALPHA, "ssl.google-analytics.com", System.currentTimeMillis(), 0, "Google Analytics");
        TrackerList.getInstance(app);
        // The static findTracker searches the list that getInstance loads, so getInstance runs
        // first; the block then makes this tracker start out blocked for Alpha.
        TrackerBlocklist.getInstance(app).block(ALPHA, TrackerList.findTracker("ssl.google-analytics.com"));

        Intent intent = new Intent(app, TrackerDetailsActivity.class).putExtra("uid", ALPHA)
                .putExtra("name", "Alpha Maps").putExtra("icon", "android.resource://com.example.alpha/0");
        ActivityController<TrackerDetailsActivity> controller = Robolectric.buildActivity(TrackerDetailsActivity.class, intent).setup();
        RecyclerView trackers = controller.get().findViewById(R.id.recTracker);
        row(rows(trackers, 1), 0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Because the tracker is blocked, the positive button offers to allow it.
        assertEquals("Yes, Allow this domain", text(sheet.getWindow().getDecorView(), R.id.btnPositive));
        sheet.findViewById(R.id.btnPositive).performClick();
        idleUntil(() -> !sheet.isShowing());

        assertEquals(0, db.getTrackerDecision(ALPHA, "Google Analytics"));
        // The single lookup of this tracker now counts as allowed for today.
        assertEquals(1, db.getAllowedActivityCountByUID(ALPHA, today));
        assertTrue(TrackerBlocklist.getInstance(app).getBlocklist().isEmpty());
        controller.pause();
        // The app set must be stored as an empty set, since a null would make isEmpty throw a
        // NullPointerException.
        assertTrue(app.getSharedPreferences("blocklist", Context.MODE_PRIVATE).getStringSet("APPS_BLOCKLIST_APPS_KEY", null).isEmpty());
    }

    @Test
    public void todayActivityListsTodaysLookupsNewestFirstOrTheEmptyLabel() {
        TodayTrackerActivity empty = launch(TodayTrackerActivity.class);
        // Before any lookup is recorded the list is empty and the empty label appears.
        idleUntil(() -> shown(empty, R.id.tvEmptyLabel));

        installAlphaAndBeta();
        lookup(ALPHA, "doubleclick.net", today + 9 * HOUR + 5 * 60000, 0, "DoubleClick");
        lookup(ALPHA, "graph.facebook.com", today + 21 * HOUR + 30 * 60000, 1, "Facebook");
        // This lookup falls an hour before today and is left out, so three of the four lookups are
        // listed.
        lookup(ALPHA, "doubleclick.net", today - HOUR, 0, "DoubleClick");
        // A uid that apps share names the shared user, not a package.
        shadowOf(app.getPackageManager()).setNameForUid(10106, "com.example.team:10106");
        lookup(10106, "doubleclick.net", today + 8 * HOUR, 0, "DoubleClick");

        TodayTrackerActivity activity = launch(TodayTrackerActivity.class);
        // Newest first: 21:30 for Alpha, 9:05 for Alpha, then 8:00 for uid 10106 at position 2.
        RecyclerView list = rows(activity.findViewById(R.id.recActivity), 3);
        View newest = row(list, 0);
        assertEquals("graph.facebook.com", text(newest, R.id.tvTrackerId));
        assertEquals("Alpha Maps", text(newest, R.id.tvAppName));
        assertEquals("Allowed", text(newest, R.id.tvBlocked));
        // Times show hours and minutes in 24-hour form with no leading zero on the hour, as 9:05
        // shows.
        assertEquals("21:30", text(newest, R.id.tvTime));
        View older = row(list, 1);
        assertEquals("doubleclick.net", text(older, R.id.tvTrackerId));
        assertEquals("Blocked", text(older, R.id.tvBlocked));
        assertEquals("9:05", text(older, R.id.tvTime));
        assertFalse(shown(activity, R.id.tvEmptyLabel));
        // Alpha's row, recycled for the shared uid, shows no app name of Alpha's.
        RecyclerView.ViewHolder recycled = list.getChildViewHolder(newest);
        // Position 2 holds the 8:00 lookup of uid 10106.
        list.getAdapter().bindViewHolder(recycled, 2);
        assertEquals("", text(recycled.itemView, R.id.tvAppName));

        lookup(ALPHA, "doubleclick.net", today + 10 * HOUR, 0, "DoubleClick");
        // After a new lookup at 10:00, which would take the second row, populateData runs and the
        // helper checks how the list changes.
        assertTheListChangesOnTheMainThread(list, activity::populateData);
    }
}
