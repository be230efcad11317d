/*
 * Keeps one SQLite helper per application context that writes one access row per DNS lookup and
 * one tracker row per app and tracker name, then reads counts and cursors back. ServiceSinkhole
 * writes each lookup through insertActivity, inside a transaction, and asks getTrackerDecision for
 * every tracker hit. The two update methods change rows that already exist. Counts go through the
 * shared count helper, and cursors are returned open for the caller to close.
 */
package com.jalravia.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalravia.app.utils.AppConstants;

/**
 * The lookups the service records (table access) and the trackers seen per app with the user's
 * decision (table tracker).
 * block: 0 = blocked, 1 = allowed, any other value = other.
 * decision: 1 = the user blocked the tracker, 0 = the user allowed it, -1 = none.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "stop_tracking.db";
    private static final int DB_VERSION = 1;

    /**
     * Shared by every caller. getInstance replaces it only when it sees a different application
     * context, and always does so under the class lock.
     */
    private static DatabaseHelper instance;

    /**
     * The application context the helper was built with; getInstance compares it by identity.
     */
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * One helper for the application context, so one per process.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // The static instance keeps the application context, not the caller's context, so it holds
        // no reference to a short-lived activity.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each lookup becomes its own row. insertActivity always stores sent and received as 0 and
        // connections as 1, and time holds the caller's timestamp (ServiceSinkhole passes
        // System.currentTimeMillis()), which every time filter below compares against.
        db.execSQL("CREATE TABLE access (ID INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL,"
                + " version INTEGER, protocol INTEGER, daddr TEXT NOT NULL, dport INTEGER, time INTEGER NOT NULL,"
                + " allowed INTEGER, block INTEGER, sent INTEGER, received INTEGER, connections INTEGER,"
                + " uncertain INTEGER)");
        // UNIQUE (uid, name) lets insertActivity add a tracker row with CONFLICT_IGNORE while
        // leaving an existing row, and the user's decision on it, untouched.
        db.execSQL("CREATE TABLE tracker (uid INTEGER NOT NULL, name TEXT NOT NULL, block INTEGER,"
                + " decision INTEGER NOT NULL DEFAULT -1, UNIQUE (uid, name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records one lookup; a tracker's row for this uid is added when absent and takes this
     * lookup's block.
     */
    public void insertActivity(int uid, int version, int protocol, String daddr, int dport, long time, int block, String trackerName) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction commits the access row and the tracker row together; if any step throws,
        // neither is kept.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("version", version);
            values.put("protocol", protocol);
            values.put("daddr", daddr);
            values.put("dport", dport);
            values.put("time", time);
            // allowed mirrors block: block 1 gives allowed 1, and block 0 or any other value gives
            // 0.
            values.put("allowed", block == 1 ? 1 : 0);
            values.put("block", block);
            values.put("sent", 0);
            values.put("received", 0);
            values.put("connections", 1);
            values.put("uncertain", 0);
            db.insert("access", null, values);

            if (trackerName != null) {
                ContentValues tracker = new ContentValues();
                tracker.put("uid", uid);
                tracker.put("name", trackerName);
                tracker.put("block", block);
                tracker.put("decision", -1);
                // An existing (uid, name) row makes this insert a no-op, so decision keeps the
                // user's value. Example: the user set decision 1, a new lookup with block 0 skips
                // the insert, and the update below only sets block to 0.
                db.insertWithOnConflict("tracker", null, tracker, SQLiteDatabase.CONFLICT_IGNORE);
                ContentValues update = new ContentValues();
                update.put("block", block);
                // Runs for new and existing rows alike, so the tracker row carries the block of
                // the latest lookup.
                db.update("tracker", update, "uid = ? AND name = ?", new String[]{String.valueOf(uid), trackerName});
            }
            // Without this mark, endTransaction rolls back both writes.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Today's lookups, newest first. */
    public Cursor getTodayActivity() {
        // The returned cursor stays open; the caller must close it.
        return getReadableDatabase().rawQuery("SELECT * FROM access WHERE time >= ? ORDER BY time DESC",
                new String[]{String.valueOf(AppConstants.INSTANCE.getTodayTimeStamp())});
    }

    /** Today's blocked lookups. */
    public int getTodayActivityCount() {
        return count("access", "block = 0 AND time >= ?", String.valueOf(AppConstants.INSTANCE.getTodayTimeStamp()));
    }

    /**
     * All lookups of one uid at or after time, newest first; the caller closes the cursor.
     */
    public Cursor getActivityByUID(int uid, long time) {
        return getReadableDatabase().rawQuery("SELECT * FROM access WHERE uid = ? AND time >= ? ORDER BY time DESC",
                new String[]{String.valueOf(uid), String.valueOf(time)});
    }

    /** The uids that made lookups since time, one row each. */
    public Cursor getTrackedApp(long time) {
        return getReadableDatabase().rawQuery("SELECT DISTINCT uid FROM access WHERE time >= ?",
                new String[]{String.valueOf(time)});
    }

    /**
     * The window is half-open: start is included and end excluded, so adjacent windows such as [0,
     * 100) and [100, 200) never count a row twice.
     */
    public int getBlockActivityCountByInBetweenTimeByUid(long start, long end, int uid) {
        return count("access", "block = 0 AND uid = ? AND time >= ? AND time < ?",
                String.valueOf(uid), String.valueOf(start), String.valueOf(end));
    }

    public int getAllowActivityCountByInBetweenTimeByUid(long start, long end, int uid) {
        return count("access", "block = 1 AND uid = ? AND time >= ? AND time < ?",
                String.valueOf(uid), String.valueOf(start), String.valueOf(end));
    }

    /**
     * Counts from time onward with no upper bound. Here blocked means block 0; the allowed count
     * below uses block 1.
     */
    public int getBlockedActivityCountByUID(int uid, long time) {
        return count("access", "block = 0 AND uid = ? AND time >= ?", String.valueOf(uid), String.valueOf(time));
    }

    public int getAllowedActivityCountByUID(int uid, long time) {
        return count("access", "block = 1 AND uid = ? AND time >= ?", String.valueOf(uid), String.valueOf(time));
    }

    /** Lookups that are neither blocked (0) nor allowed (1). */
    public int getOtherActivityCountByUID(int uid, long time) {
        // Counts any value other than 0 and 1. Rows with a NULL block are not counted, because NOT
        // IN yields NULL for them.
        return count("access", "block NOT IN (0, 1) AND uid = ? AND time >= ?", String.valueOf(uid), String.valueOf(time));
    }

    public Cursor getTrackerByUID(int uid) {
        return getReadableDatabase().rawQuery("SELECT * FROM tracker WHERE uid = ?", new String[]{String.valueOf(uid)});
    }

    public Cursor getTrackerByName(String name) {
        return getReadableDatabase().rawQuery("SELECT * FROM tracker WHERE name = ?", new String[]{name});
    }

    public Cursor getTrackersByDecision(int decision) {
        return getReadableDatabase().rawQuery("SELECT * FROM tracker WHERE decision = ? ORDER BY uid",
                new String[]{String.valueOf(decision)});
    }

    /** The user's decision on this tracker for uid, -1 when there is none. */
    public int getTrackerDecision(int uid, String name) {
        // try-with-resources closes the cursor before returning.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT decision FROM tracker WHERE uid = ? AND name = ?",
                new String[]{String.valueOf(uid), name})) {
            // A missing row also yields -1, which is the column default, so a missing row and a
            // row with no decision give the same result.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** Trackers the user blocked by hand. */
    public int getManualBlockedTrackerCount() {
        // Counts rows, so one tracker decided for two uids counts twice.
        return count("tracker", "decision = 1");
    }

    /** Trackers the user allowed by hand. */
    public int getManualAllowedTrackerCount() {
        return count("tracker", "decision = 0");
    }

    /**
     * Sets block on this uid's lookups of host. The access table keeps no decision; that is
     * stored on the tracker row by updateBlockTracker.
     */
    public void updateBlockActivity(int block, int decision, int uid, String host) {
        ContentValues values = new ContentValues();
        values.put("block", block);
        values.put("allowed", block == 1 ? 1 : 0);
        // Matches every stored lookup of host by this uid, whatever its time.
        getWritableDatabase().update("access", values, "uid = ? AND daddr = ?", new String[]{String.valueOf(uid), host});
    }

    public void updateBlockTracker(int block, int decision, int uid, String name) {
        ContentValues values = new ContentValues();
        values.put("block", block);
        values.put("decision", decision);
        // Only updates: when no row exists for uid and name, nothing is written.
        getWritableDatabase().update("tracker", values, "uid = ? AND name = ?", new String[]{String.valueOf(uid), name});
    }

    private int count(String table, String selection, String... selectionArgs) {
        // queryNumEntries returns a long; the cast narrows it to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table, selection, selectionArgs);
    }
}
