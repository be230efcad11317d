/*
 * Checks the tracker data classes outside any screen. TrackerList matches a host to a tracker.
 * TrackerBlocklist and InternetBlocklist read the "blocklist" shared prefs in the format the
 * details screen writes, then change them through block and unblock.
 */
package com.jalravia.app.utils.tracker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalravia.app.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TrackerDataTest {

    @Test
    public void findsTrackerByHostOrParentDomainOnly() {
        // findTracker is static but searches the list that getInstance loads, so getInstance runs
        // first.
        TrackerList.getInstance(RuntimeEnvironment.getApplication());
        // Mixed case still matches, so host comparison ignores case.
        Tracker tracker = TrackerList.findTracker("ssl.Google-Analytics.com");
        assertEquals("Google Analytics", tracker.name);
        assertEquals("trackers", tracker.category);
        assertEquals("advance", TrackerList.findTracker("app.adjust.com").category);
        // Matching goes from a host up to its parent domains, never down: app.adjust.com is found
        // while adjust.com is not.
        assertNull(TrackerList.findTracker("adjust.com"));
        // A name that only ends with a listed domain, with no dot before it, does not match.
        assertNull(TrackerList.findTracker("notdoubleclick.net"));
        assertNull(TrackerList.findTracker("www.example.org"));
    }

    @Test
    public void blocklistsReadBackWhatTrackerDetailsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        // written as TrackerDetailsActivity.savePrefs writes them
        SharedPreferences.Editor editor = context.getSharedPreferences("blocklist", Context.MODE_PRIVATE).edit();
        // App uids are stored as a string set, here {"10100"}, and each app's tracker names sit
        // under the app key plus "_" and the uid.
        editor.putStringSet("APPS_BLOCKLIST_APPS_KEY", AppConstants.INSTANCE.intToStringSet(Collections.singleton(10100)));
        editor.putStringSet("APPS_BLOCKLIST_APPS_KEY_10100", new HashSet<>(Collections.singleton("DoubleClick")));
        editor.putStringSet("INTERNET_BLOCKLIST_APPS_KEY", AppConstants.INSTANCE.intToStringSet(Collections.singleton(10200)));
        editor.apply();

        TrackerBlocklist blocklist = TrackerBlocklist.getInstance(context);
        assertEquals(Collections.singleton(10100), blocklist.getBlocklist());
        assertEquals(Collections.singleton("DoubleClick"), blocklist.getSubset(10100));
        // The internet blocklist reads its own key, apart from the tracker blocklist.
        assertEquals(Collections.singleton(10200), InternetBlocklist.getInstance(context).getBlocklist());

        Tracker doubleClick = new Tracker("DoubleClick", "trackers");
        blocklist.block(10200, new Tracker("Facebook", "trackers"));
        // Unblocking 10100's only tracker drops it from the app set, while blocking one for 10200
        // adds that uid, so the set becomes {10200}.
        blocklist.unblock(10100, doubleClick);
        Set<Integer> apps = blocklist.getBlocklist();
        assertEquals(Collections.singleton(10200), apps);
        // An app with no trackers left gets an empty subset, not null.
        assertTrue(blocklist.getSubset(10100).isEmpty());
        assertEquals(Collections.singleton("Facebook"), blocklist.getSubset(10200));
    }
}
