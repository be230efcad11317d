/*
 * Base class that the screen tests extend. Before each test it takes the Robolectric application,
 * the shared DatabaseHelper and today's timestamp, and after each test it closes the database. The
 * helpers seed data through lookup and installApp, launch activities through their full setup, and
 * wait for UI work coming back from background threads by alternating looper idling with real
 * sleeps in idleUntil. rows, assertTheListChangesOnTheMainThread and the text and visibility
 * checks build on those pieces.
 */
package com.jalravia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravia.app.database.DatabaseHelper;
import com.jalravia.app.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the database, the app's preferences, installed apps, waiting. */
public abstract class ScreenTest {
    protected static final long HOUR = 3600000L;

    protected Application app;
    protected DatabaseHelper db;
    /**
     * Used as the time of seeded lookups, so the screens count them as today's.
     */
    protected long today;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        db = DatabaseHelper.getInstance(app);
        today = AppConstants.INSTANCE.getTodayTimeStamp();
    }

    @After
    public void closeDatabase() {
        // Closed after each test; openDatabase asks getInstance again before the next one.
        db.close();
    }

    protected SharedPreferences prefs() {
        // The preferences file that holds the app's switches and blocking level.
        return app.getSharedPreferences("Stop_Tracking_Me", Context.MODE_PRIVATE);
    }

    protected void lookup(int uid, String host, long time, int block, String trackerName) {
        // Logs an IPv4 UDP lookup to port 53 at the given time. In these tests block 0 is used for
        // blocked lookups and 1 for allowed ones.
        db.insertActivity(uid, 4, 17, host, 53, time, block, trackerName);
    }

    /**
     * Registers the package with its label and uid and maps the uid back, so getNameForUid and
     * getPackagesForUid both answer with the package. system sets FLAG_SYSTEM, which the my-apps
     * test expects to hide the app.
     */
    protected void installApp(int uid, String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        pm.setNameForUid(uid, packageName);
        pm.setPackagesForUid(uid, packageName);
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned screen has
        // its views laid out.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper (work posted back from Dispatchers.IO included) until done holds, at most 5 s. */
    protected static void idleUntil(BooleanSupplier done) {
        // Runs 250 rounds, each of 20 ms of looper time and 20 ms of real sleep. The looper time
        // runs delayed main-thread work, and the sleep gives background threads time to post their
        // results. The condition is checked after each idle.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the screen did not get there within 5 s");
    }

    /** Waits until the list has laid out exactly rows rows. */
    protected static RecyclerView rows(RecyclerView list, int rows) {
        // Both the item count and the laid-out child count must match, so the rows are bound and
        // can be found by position.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * Runs populate, which reads data that has grown by one row on Dispatchers.IO: the list that the
     * adapter reads changes only on the main thread, so it stays as it is while the main looper
     * waits, and takes the new row once it runs.
     */
    protected static void assertTheListChangesOnTheMainThread(RecyclerView list, Runnable populate) {
        populate.run();
        // Read right after populate returns, while the new row can only exist on the background
        // side.
        int before = list.getAdapter().getItemCount();
        try {
            // Half a second of real time without idling: background work can finish, but its
            // result cannot reach the adapter until the main looper runs.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals(before, list.getAdapter().getItemCount());
        // Once the looper runs, exactly one more item must arrive.
        idleUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }

    protected static View row(RecyclerView list, int position) {
        // Returns null when that position is not laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The laid-out row whose view id shows text. */
    protected static View rowWith(RecyclerView list, int id, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), id).equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    protected static String text(View root, int id) {
        // Throws if the id is missing in root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    protected static Intent nextScreen(Activity activity, Class<? extends Activity> expected) {
        // Takes the next started activity off Robolectric's queue, so each call consumes one
        // start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Exactly one of the On / Off labels shows, the one for on. */
    protected static void assertOnOff(View root, int onLabel, int offLabel, boolean on) {
        assertEquals(on, shown(root, onLabel));
        assertEquals(!on, shown(root, offLabel));
    }
}
