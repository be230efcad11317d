/*
 * Robolectric tests of DatabaseHelper's activity queries. Rows go in through insertActivity at
 * offsets from local midnight. The tests then check counts per uid, per period and per hour, the
 * today list and the hand tracker decisions. Going by these assertions, block 0 counts as blocked,
 * 1 as allowed and any other value as other.
 */
package com.jalravia.app.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.jalravia.app.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    private DatabaseHelper db;
    private long today;

    @Before
    public void setUp() {
        db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        today = AppConstants.INSTANCE.getTodayTimeStamp();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Only uid, host, time and block vary; the tracker name is null.
     */
    private void add(int uid, String host, long time, int block) {
        db.insertActivity(uid, 4, 17, host, 53, time, block, null);
    }

    @Test
    public void countsPerUidAndPeriod() {
        add(10100, "a.com", today + 1, 0);
        add(10100, "a.com", today + 2, 1);
        add(10100, "a.com", today + 3, 2);
        // Ten days back lies after the month stamp and before the week stamp, so it adds to the
        // month count only: 1 blocked this week, 2 this month.
        add(10100, "a.com", today - 10 * DAY, 0);
        add(10200, "b.com", today + 1, 0);

        assertEquals(1, db.getBlockedActivityCountByUID(10100, today));
        assertEquals(1, db.getAllowedActivityCountByUID(10100, today));
        assertEquals(1, db.getOtherActivityCountByUID(10100, today));
        assertEquals(1, db.getBlockedActivityCountByUID(10100, AppConstants.INSTANCE.getWeekTimeStamp()));
        assertEquals(2, db.getBlockedActivityCountByUID(10100, AppConstants.INSTANCE.getMonthTimeStamp()));

        Cursor apps = db.getTrackedApp(AppConstants.INSTANCE.getMonthTimeStamp());
        // Five rows but two uids, so the tracked apps come one row per uid, with uid as the first
        // column.
        assertEquals(2, apps.getCount());
        assertEquals(0, apps.getColumnIndexOrThrow("uid"));
    }

    @Test
    public void hourlyCountsTakeStartAndLeaveEnd() {
        add(10100, "a.com", today, 0);
        add(10100, "a.com", today + HOUR - 1, 0);
        add(10100, "a.com", today + HOUR, 0);
        add(10100, "a.com", today + HOUR, 1);
        add(10200, "b.com", today, 0);

        // Hours take their start and leave their end: today and today+HOUR-1 are the two blocked
        // in the first hour, and both rows at today+HOUR fall in the second; 10200's row never
        // counts for 10100.
        assertEquals(2, db.getBlockActivityCountByInBetweenTimeByUid(today, today + HOUR, 10100));
        assertEquals(0, db.getAllowActivityCountByInBetweenTimeByUid(today, today + HOUR, 10100));
        assertEquals(1, db.getBlockActivityCountByInBetweenTimeByUid(today + HOUR, today + 2 * HOUR, 10100));
        assertEquals(1, db.getAllowActivityCountByInBetweenTimeByUid(today + HOUR, today + 2 * HOUR, 10100));
    }

    @Test
    public void todayListIsNewestFirstAndCountIsBlockedOnly() {
        // today-1 is yesterday's last millisecond, so the list leaves it out.
        add(10100, "old.com", today - 1, 0);
        add(10100, "first.com", today + 1, 0);
        add(10100, "second.com", today + 2, 1);

        Cursor cursor = db.getTodayActivity();
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // Newest first: second.com at today+2 heads the list.
        assertEquals("second.com", cursor.getString(cursor.getColumnIndexOrThrow("daddr")));
        assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("allowed")));
        assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("connections")));
        // Counts today's block-0 rows only, which is first.com alone.
        assertEquals(1, db.getTodayActivityCount());
    }

    @Test
    public void handDecisionsFollowEachUpdate() {
        db.insertActivity(10100, 4, 17, "ssl.google-analytics.com", 53, today + 1, 1, "Google Analytics");
        db.insertActivity(10100, 4, 17, "app-measurement.com", 53, today + 2, 1, "Google Analytics");
        db.insertActivity(10200, 4, 17, "ssl.google-analytics.com", 53, today + 3, 0, "Google Analytics");
        // Rows group by tracker name, so 10100's two hosts make one row; by name, the two uids
        // make two; with no hand decision yet, the decision reads -1.
        assertEquals(1, db.getTrackerByUID(10100).getCount());
        assertEquals(2, db.getTrackerByName("Google Analytics").getCount());
        assertEquals(-1, db.getTrackerDecision(10100, "Google Analytics"));
        assertEquals(0, db.getManualBlockedTrackerCount());

        // TrackerDetailsAdapter blocks with (0, 1)
        db.updateBlockActivity(0, 1, 10100, "ssl.google-analytics.com");
        db.updateBlockTracker(0, 1, 10100, "Google Analytics");
        assertEquals(1, db.getManualBlockedTrackerCount());
        assertEquals(0, db.getManualAllowedTrackerCount());
        // Only the ssl row was switched to block 0, so app-measurement.com stays allowed.
        assertEquals(1, db.getBlockedActivityCountByUID(10100, today));
        assertEquals(1, db.getTrackersByDecision(1).getCount());

        // TrackerRemoveAdapter takes it off the block list with (1, -1)
        db.updateBlockTracker(1, -1, 10100, "Google Analytics");
        assertEquals(0, db.getManualBlockedTrackerCount());
        // (1, -1) clears the hand block, putting the decision back to -1.
        assertEquals(-1, db.getTrackerDecision(10100, "Google Analytics"));

        // and allows with (1, 0)
        db.updateBlockTracker(1, 0, 10200, "Google Analytics");
        assertEquals(1, db.getManualAllowedTrackerCount());
        assertEquals(0, db.getTrackerDecision(10200, "Google Analytics"));
        // Decisions are per uid: 10200 is allowed, and 10300, never logged, still reads -1.
        assertEquals(-1, db.getTrackerDecision(10300, "Google Analytics"));
    }
}
