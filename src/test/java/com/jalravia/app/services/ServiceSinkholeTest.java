/*
 * Exercises the sinkhole VPN service under Robolectric, from the main screen's switch, pause
 * dialog and home-screen widget down to single DNS packets pushed through runTun. The two shadows
 * let the service establish a tun and attribute the test's UDP flow to APP_UID. query builds a raw
 * IPv4/UDP packet that runTun reads from a byte stream, and the Tun output stream collects each
 * written answer so dnsOf can check its headers. Logged lookups are checked afterwards through
 * DatabaseHelper's today activity, and decisionRules calls isBlocked directly over a table of
 * preference states. startWithSwitch also lists the service as running in the shadow
 * ActivityManager before the off-switch tests use it.
 */
package com.jalravia.app.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.blockapp.stoptracker.hmk.R;
import com.jalravia.app.database.DatabaseHelper;
import com.jalravia.app.ui.activity.MainActivity;
import com.jalravia.app.utils.AppConstants;
import com.jalravia.app.utils.StoreUserData;
import com.jalravia.app.utils.WidgetMain;
import com.jalravia.app.utils.tracker.data.TrackerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Both shadows are installed for every test in the class, so any VpnService.Builder or
 * ConnectivityManager the service reaches goes through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ServiceSinkholeTest.ShadowTun.class, ServiceSinkholeTest.ShadowOwner.class})
public class ServiceSinkholeTest {
    // Uid that ShadowOwner reports as the owner of the test flow, and that assertLookup expects in
    // the logged row.
    private static final int APP_UID = 10123;
    // Source address of every query packet; dnsOf requires answers to be sent back to it.
    private static final byte[] APP_ADDRESS = {10, 111, (byte) 222, 1};
    // Destination address of the queries; dnsOf requires answers to carry it as their source.
    private static final byte[] DNS_ADDRESS = {10, 111, (byte) 222, 2};

    /**
     * Stands in for the system's VPN service, which Robolectric lacks: the tun of a prepared VPN is
     * an empty file, read to its end.
     */
    @Implements(VpnService.Builder.class)
    public static class ShadowTun {
        /**
         * The real builder, returned so that calls chained on it keep working.
         */
        @RealObject
        private VpnService.Builder builder;

        /**
         * Ignores the package and returns the builder unchanged, so excluding an app from the VPN
         * neither fails nor has any effect here.
         */
        @Implementation
        protected VpnService.Builder addDisallowedApplication(String packageName) {
            return builder;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            // Creates a new temp file on each call, so two services never share a tun. Tests that
            // need packets pass their own streams to runTun instead.
            return ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    /** Robolectric leaves getConnectionOwnerUid to a system service it lacks: APP_UID asks for port 53. */
    @Implements(ConnectivityManager.class)
    public static class ShadowOwner extends ShadowConnectivityManager {
        @Implementation
        protected int getConnectionOwnerUid(int protocol, InetSocketAddress local, InetSocketAddress remote) {
            // Only a UDP (protocol 17) flow from local port 40000 to remote port 53 belongs to
            // APP_UID, and every other flow gets -1. query always uses exactly these ports.
            return protocol == 17 && local.getPort() == 40000 && remote.getPort() == 53 ? APP_UID : -1;
        }
    }

    /** The tun's writing side: each write is one packet. */
    private static class Tun extends OutputStream {
        /**
         * Written from whatever thread runTun answers on and drained by take on the test thread;
         * the blocking queue carries packets across that boundary.
         */
        final LinkedBlockingQueue<byte[]> packets = new LinkedBlockingQueue<>();

        @Override
        public void write(int b) {
            // Single-byte writes would break the one-write-one-packet rule, so they fail loudly.
            throw new UnsupportedOperationException();
        }

        @Override
        public void write(byte[] b, int off, int len) {
            // Copies the slice, so a buffer the writer reuses cannot change a packet that is
            // already queued.
            packets.add(Arrays.copyOfRange(b, off, off + len));
        }

        byte[] take() throws InterruptedException {
            // Waits up to 10 s for the next packet. On timeout poll returns null, which fails here
            // with a message instead of as a null pointer later.
            byte[] packet = packets.poll(10, TimeUnit.SECONDS);
            assertNotNull("no answer in the tun", packet);
            return packet;
        }
    }

    // The Robolectric application that the service, the activity and the preferences all share.
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    // Set by the switch tests; a second click on it is what opens the off dialog.
    private SwitchCompat switchBlock;

    private boolean enabled() {
        // The persisted on/off state that the switch and the widget write; unset counts as off.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enabled", false);
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock, for work the UI
        // posts after a click or a result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ServiceController<ServiceSinkhole> runStarted() {
        // Robolectric only records service starts, so this takes the next recorded start, checks
        // it targets ServiceSinkhole and then runs onCreate and onStartCommand with start id 1. It
        // fails with a null pointer if nothing was started.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ServiceSinkhole.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(ServiceSinkhole.class, intent).create().startCommand(0, 1);
    }

    private static void assertStopped(Intent intent) {
        // Only the target class is checked; a null intent, meaning no stop was requested, fails
        // with a null pointer.
        assertEquals(ServiceSinkhole.class.getName(), intent.getComponent().getClassName());
    }

    /** Opens the main screen with VPN consent held and turns the switch on. */
    private ServiceController<ServiceSinkhole> startWithSwitch() {
        // A null prepare result means VPN consent is already held, so no consent screen is
        // started.
        ShadowVpnService.setPrepareResult(null);
        // Without this grant the switch asks for permissions first, as the denied-permissions test
        // shows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        switchBlock = activity.findViewById(R.id.switchBlock);
        switchBlock.performClick();
        ServiceController<ServiceSinkhole> service = runStarted();
        // Lists ServiceSinkhole as running for any code that asks ActivityManager which services
        // run.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ServiceSinkhole.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        return service;
    }

    @Test
    public void switchStartsServiceAndOffStopsIt() {
        ServiceController<ServiceSinkhole> service = startWithSwitch();
        assertTrue(enabled());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // A second click does not turn the service off at once; it opens a dialog whose Off button
        // asks for the stop.
        switchBlock.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOff).performClick();
        assertStopped(shadowOf(app).getNextStoppedService());
        // A recorded stop does not run onDestroy, so the controller destroys the service by hand
        // before the stored state and the switch are checked.
        service.destroy();
        assertFalse(enabled());
        assertFalse(switchBlock.isChecked());
    }

    @Test
    public void deniedPermissionsLeaveTheSwitchOffWithoutTheOffDialog() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        switchBlock = activity.findViewById(R.id.switchBlock);
        switchBlock.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Two denials, one for each permission that this request is expected to carry.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets any work the result handler posted run before the checks.
        idle();
        assertFalse(switchBlock.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSwitchOff).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSwitchOn).getVisibility());
        // No off dialog and no started service, because the switch was never on.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void cancelledVpnConsentLeavesTheSwitchOff() {
        // A non-null prepare result makes the activity start this intent for result, since consent
        // is not held yet.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        switchBlock = activity.findViewById(R.id.switchBlock);
        switchBlock.performClick();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Feeds RESULT_CANCELED back, as when the consent screen is dismissed.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(switchBlock.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSwitchOff).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSwitchOn).getVisibility());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void pauseEndsAndSwitchIsOnAgain() {
        startWithSwitch();
        switchBlock.performClick();
        // Pauses for an hour from the off dialog instead of turning off.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPauseHour).performClick();
        idle();
        assertFalse(enabled());
        assertFalse(switchBlock.isChecked());

        // After 59 minutes of looper time the switch is still off, and after the 60th it is on
        // again, so the resume is scheduled on the main looper for a time in that last minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertFalse(switchBlock.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(switchBlock.isChecked());
        assertTrue(enabled());
        // Resuming also clears the stored pause flag.
        assertFalse(new StoreUserData(app).getBoolean(AppConstants.INSTANCE.isServicePause()));
    }

    @Test
    public void widgetTapsStartAndStopService() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates an instance of WidgetMain so that its layout is inflated and its views can be
        // clicked.
        int id = widgets.createWidget(WidgetMain.class, R.layout.widgetmain);
        // A tap on the enabled icon while off starts the service; runStarted both checks that
        // start and runs it.
        widgets.getViewFor(id).findViewById(R.id.ivEnabled).performClick();
        idle();
        runStarted();
        assertTrue(enabled());

        // The same tap while on requests a stop.
        widgets.getViewFor(id).findViewById(R.id.ivEnabled).performClick();
        idle();
        assertStopped(shadowOf(app).getNextStoppedService());
    }

    /** An IPv4/UDP DNS query for host from the app's port 40000 to the sinkhole's port 53. */
    private static byte[] query(String host) {
        ByteArrayOutputStream dns = new ByteArrayOutputStream();
        // DNS header: id 0x1234, which the answer must echo, flags with only recursion desired
        // set, one question, and zero answer, authority and additional records.
        dns.write(new byte[]{0x12, 0x34, 0x01, 0x00, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12);
        // Each label is written as its length byte followed by its bytes. The length counts chars
        // and getBytes uses the default charset, so hosts must be short ASCII labels.
        for (String label : host.split("\\.")) {
            dns.write(label.length());
            dns.write(label.getBytes(), 0, label.length());
        }
        // The zero root label ends the name, followed by type 1 (A) and class 1 (IN).
        dns.write(new byte[]{0, 0, 1, 0, 1}, 0, 5);
        byte[] payload = dns.toByteArray();
        // 28 is a 20-byte IPv4 header without options plus an 8-byte UDP header. For example.org
        // the payload is 12 + 12 + 5 = 29 bytes, so the packet is 57.
        byte[] packet = new byte[28 + payload.length];
        // 0x45 means version 4 with a header length of 5 words. Identification, flags, fragment
        // offset and header checksum are left 0.
        packet[0] = 0x45;
        // Only the low byte of the total length is set, so queries must stay under 256 bytes.
        packet[3] = (byte) packet.length;
        packet[8] = 64;
        // Protocol 17 is UDP; the TTL before it is 64.
        packet[9] = 17;
        System.arraycopy(APP_ADDRESS, 0, packet, 12, 4);
        System.arraycopy(DNS_ADDRESS, 0, packet, 16, 4);
        // Source port 40000 in big-endian order: 0x9C, then 0x40.
        packet[20] = (byte) (40000 >> 8);
        packet[21] = (byte) 40000;
        packet[23] = 53;
        // UDP length is the 8-byte header plus the payload, again in the low byte only; the UDP
        // checksum stays 0.
        packet[25] = (byte) (8 + payload.length);
        System.arraycopy(payload, 0, packet, 28, payload.length);
        return packet;
    }

    /** Checks the answer packet's IPv4 and UDP headers and returns its DNS message. */
    private static byte[] dnsOf(byte[] packet) {
        // The answer must be plain IPv4 without options, carrying UDP.
        assertEquals(0x45, packet[0]);
        assertEquals(17, packet[9]);
        // Addresses are swapped relative to the query: the answer goes from DNS_ADDRESS back to
        // APP_ADDRESS.
        assertArrayEquals(DNS_ADDRESS, Arrays.copyOfRange(packet, 12, 16));
        assertArrayEquals(APP_ADDRESS, Arrays.copyOfRange(packet, 16, 20));
        // Adds the ten 16-bit header words including the stored checksum. After the carry is
        // folded into the low 16 bits, a correct one's-complement checksum gives 0xFFFF.
        int sum = 0;
        for (int i = 0; i < 20; i += 2)
            sum += ((packet[i] & 0xFF) << 8) | (packet[i + 1] & 0xFF);
        assertEquals(0xFFFF, (sum & 0xFFFF) + (sum >> 16));
        // The total length field must match the number of bytes actually written.
        assertEquals(packet.length, ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF));
        assertEquals(53, ((packet[20] & 0xFF) << 8) | (packet[21] & 0xFF));
        assertEquals(40000, ((packet[22] & 0xFF) << 8) | (packet[23] & 0xFF));
        // The UDP length must cover everything after the 20-byte IP header.
        assertEquals(packet.length - 20, ((packet[24] & 0xFF) << 8) | (packet[25] & 0xFF));
        // The DNS message starts after the 28 header bytes.
        return Arrays.copyOfRange(packet, 28, packet.length);
    }

    private static void assertLookup(DatabaseHelper db, String host, int block) {
        // Only the first of today's rows is checked, so each test that calls this logs a single
        // lookup. Here a blocked tracker lookup is logged with block 0 and counted by
        // getTodayActivityCount, and a forwarded one is logged with block 1 and not counted.
        try (Cursor today = db.getTodayActivity()) {
            assertTrue(today.moveToFirst());
            assertEquals(APP_UID, today.getInt(today.getColumnIndexOrThrow("uid")));
            assertEquals(host, today.getString(today.getColumnIndexOrThrow("daddr")));
            assertEquals(block, today.getInt(today.getColumnIndexOrThrow("block")));
        }
    }

    @Test
    public void trackerLookupIsAnsweredNxdomainAndShownBlocked() throws Exception {
        // The service is only created, never started; runTun is driven directly, with a byte
        // stream as the tun input that ends after the one packet.
        ServiceSinkhole service = Robolectric.buildService(ServiceSinkhole.class).create().get();
        Tun tun = new Tun();
        service.runTun(new ByteArrayInputStream(query("ad.doubleclick.net")), tun);

        byte[] answer = dnsOf(tun.take());
        // The id is echoed from the query.
        assertEquals(0x1234, ((answer[0] & 0xFF) << 8) | (answer[1] & 0xFF));
        // The QR bit is set, so this is a response.
        assertEquals(0x80, answer[2] & 0x80);
        // RCODE 3 is NXDOMAIN.
        assertEquals(3, answer[3] & 0x0F);
        // The low byte of the answer count is 0, so the response carries no records.
        assertEquals(0, answer[7]);
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        assertLookup(db, "ad.doubleclick.net", 0);
        assertEquals(1, db.getTodayActivityCount());
    }

    @Test
    public void otherLookupIsForwardedAndItsAnswerRelayed() throws Exception {
        // Local socket on a free port; the dns preference below points the service at it.
        try (DatagramSocket upstream = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // receive fails after 10 s instead of hanging when nothing is forwarded.
            upstream.setSoTimeout(10000);
            // Stored as host:port with commit, before the service is built.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("dns", "127.0.0.1:" + upstream.getLocalPort()).commit();
            ServiceSinkhole service = Robolectric.buildService(ServiceSinkhole.class).create().get();
            Tun tun = new Tun();
            byte[] query = query("example.org");
            service.runTun(new ByteArrayInputStream(query), tun);

            DatagramPacket asked = new DatagramPacket(new byte[512], 512);
            upstream.receive(asked);
            // The forwarded datagram is exactly the query's DNS payload, without the IP or UDP
            // headers.
            assertArrayEquals(Arrays.copyOfRange(query, 28, query.length),
                    Arrays.copyOf(asked.getData(), asked.getLength()));
            // The reply is the query plus 4 extra bytes, with flags 0x81 0x80 (response, recursion
            // desired and available, no error) and a last byte of 7. It can match the tun answer
            // only if the service relays the upstream bytes unchanged.
            byte[] reply = Arrays.copyOf(asked.getData(), asked.getLength() + 4);
            reply[2] = (byte) 0x81;
            reply[3] = (byte) 0x80;
            reply[reply.length - 1] = 7;
            // Sent back to the address the query came from, which is the service's forwarding
            // socket.
            upstream.send(new DatagramPacket(reply, reply.length, asked.getSocketAddress()));

            // The relayed answer must be the upstream reply byte for byte, wrapped in headers that
            // dnsOf checks.
            assertArrayEquals(reply, dnsOf(tun.take()));
        }
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        assertLookup(db, "example.org", 1);
        assertEquals(0, db.getTodayActivityCount());
    }

    @Test
    public void decisionRules() {
        ServiceSinkhole service = Robolectric.buildService(ServiceSinkhole.class).create().get();
        // The tracker's name as TrackerList gives it, so the stored decisions match what isBlocked
        // looks up.
        String tracker = TrackerList.findTracker("doubleclick.net").name;
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        // Uid 10003 gets a logged lookup and then a hand decision through updateBlockTracker(0, 1,
        // ...), and uid 10004 the opposite (1, 0). The table then expects 10003 blocked even at
        // Low and 10004 allowed even at Max.
        db.insertActivity(10003, 4, 17, "doubleclick.net", 53, 1, 0, tracker);
        db.updateBlockTracker(0, 1, 10003, tracker);
        db.insertActivity(10004, 4, 17, "doubleclick.net", 53, 1, 0, tracker);
        db.updateBlockTracker(1, 0, 10004, tracker);
        // Uid 10002 is on the internet block list, which blocks it even for a host that is not a
        // tracker.
        app.getSharedPreferences("blocklist", 0).edit()
                .putStringSet("INTERNET_BLOCKLIST_APPS_KEY", new HashSet<>(Collections.singletonList("10002"))).commit();
        // uid 10006 is a browser: its packages open web links
        shadowOf(app.getPackageManager()).setPackagesForUid(10006, "com.example.browser");
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        // An https VIEW filter on the browser's activity, for the web-link check named above.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        AppConstants keys = AppConstants.INSTANCE;
        // The per-app switch key for uid 10001; turning it off lets a tracker through even at Max.
        String appSwitch = AppConstants.SHARED_PREFS_APPLIST_APPS_KEY + "_10001";
        // level, switches off, uid, host, blocked
        Object[][] rules = {
                {"Max", appSwitch, 10001, "doubleclick.net", false},
                {"High", "", 10002, "example.org", true},
                {"Low", "", 10003, "doubleclick.net", true},
                {"Max", "", 10004, "doubleclick.net", false},
                {"Low", "", 10005, "doubleclick.net", false},
                {null, "", 10005, "ad.doubleclick.net", true},
                {"High", keys.getTrakersApp(), 10005, "doubleclick.net", false},
                {"High", keys.getTrakersApp(), 10006, "doubleclick.net", true},
                {"High", keys.getTrakersWeb(), 10006, "doubleclick.net", false},
                {"Max", keys.getTrakersApp(), 10005, "doubleclick.net", true},
                {"High", "", 10005, "1.2.3.4", true},
                {"High", keys.getBlockIp(), 10005, "1.2.3.4", false},
                {"High", "", 10005, "exa_mple.com", true},
                {"High", "", 10005, "xn--bcher-kva.example", true},
                {"High", keys.getBlockUnusalChars(), 10005, "exa_mple.com", false},
                {"High", "", 10005, "example.org", false},
        };
        SharedPreferences prefs = app.getSharedPreferences("Stop_Tracking_Me", 0);
        for (Object[] rule : rules) {
            // Each rule starts from a cleared preferences file, so one rule's switch cannot leak
            // into the next. It then sets the level, where null removes the key, and turns one
            // switch off when one is named. For example, at High an IP literal, a name with '_'
            // and an xn-- label are blocked until blockIp or blockUnusalChars is turned off, and
            // turning off app trackers lets 10005 through but not the browser uid 10006.
            SharedPreferences.Editor editor = prefs.edit().clear().putString(keys.getBlockingLevel(), (String) rule[0]);
            if (!rule[1].equals(""))
                editor.putBoolean((String) rule[1], false);
            editor.commit();
            String host = (String) rule[3];
            // The whole rule is the failure message, so a failing row names itself.
            assertEquals(Arrays.toString(rule), rule[4],
                    service.isBlocked((Integer) rule[2], host, TrackerList.findTracker(host)));
        }
    }
}
