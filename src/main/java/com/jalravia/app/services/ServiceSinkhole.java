/*
 * Runs a foreground VpnService whose tun carries only lookups sent to its DNS address. A dedicated
 * thread reads the tun and parses each IPv4/UDP query. It then finds the sending uid and any
 * matching tracker, and decides from preferences, the internet blocklist and stored hand
 * decisions. Blocked queries get an NXDOMAIN reply written on that thread. Allowed queries go to a
 * cached pool, whose threads write the upstream reply or SERVFAIL, so every tun write locks the
 * output stream. A pause broadcast stops the VPN, and a main-looper handler restarts it later; the
 * enabled preference and the widgets follow each start and stop.
 */
package com.jalravia.app.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.preference.PreferenceManager;
import android.system.OsConstants;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blockapp.stoptracker.hmk.R;
import com.jalravia.app.database.DatabaseHelper;
import com.jalravia.app.ui.activity.MainActivity;
import com.jalravia.app.utils.AppConstants;
import com.jalravia.app.utils.StoreUserData;
import com.jalravia.app.utils.WidgetMain;
import com.jalravia.app.utils.tracker.data.InternetBlocklist;
import com.jalravia.app.utils.tracker.data.Tracker;
import com.jalravia.app.utils.tracker.data.TrackerList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local VPN of the app, a DNS sinkhole: only its own DNS address is routed into the tun, so
 * every lookup of every app arrives here. Each one is decided, recorded in the database and answered
 * with NXDOMAIN when blocked, else forwarded to the upstream DNS server and its answer relayed.
 */
public class ServiceSinkhole extends VpnService {
    private static final String TAG = "Sinkhole";
    /**
     * Intent extra naming what onStartCommand should do: COMMAND_START or COMMAND_STOP_VPN.
     */
    static final String EXTRA_COMMAND = "Command";
    static final String EXTRA_REASON = "Reason";
    static final String COMMAND_START = "start";
    static final String COMMAND_STOP_VPN = "stop_vpn";

    // The MainActivity broadcasts, and the widget's preference
    static final String ACTION_PAUSE = "net.example.missioncontrol.PAUSE";
    /**
     * Sent on the local broadcast manager when a pause ends.
     */
    static final String ACTION_ON = "net.example.missioncontrol.ON";
    /**
     * setEnabled writes this on every start and stop, so it follows whether a tun is up.
     */
    static final String PREF_ENABLED = "enabled";
    // Upstream DNS server, "host" or "host:port" in the default preferences; unset = the network's
    static final String PREF_DNS = "dns";

    /**
     * The tun's own address, alongside the DNS address handed to apps. Both are /32 addresses in
     * one private range, and only the DNS address is routed, so only packets sent to it reach the
     * tun.
     */
    private static final String TUN_ADDRESS = "10.111.222.1";
    private static final String DNS_ADDRESS = "10.111.222.2";
    private static final int DNS_PORT = 53;
    /**
     * A forwarded query waits at most this long for the upstream reply before the app gets
     * SERVFAIL.
     */
    private static final int UPSTREAM_TIMEOUT_MS = 5000;
    /**
     * DNS response codes that answer puts in the low four bits of header byte 3.
     */
    private static final int RCODE_SERVFAIL = 2;
    private static final int RCODE_NXDOMAIN = 3;

    private static final String CHANNEL_ID = "protection";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Main-looper handler holding the pending resume; each post is preceded by removeCallbacks, so
     * at most one resume is scheduled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool, so a slow upstream reply holds up neither the tun thread nor other forwards;
     * a new thread is made when none is idle.
     */
    private final ExecutorService forwarder = Executors.newCachedThreadPool();
    /**
     * vpn and tunThread are set and cleared together under the instance lock in startVpn and
     * stopVpn. A null vpn means filtering is off.
     */
    private ParcelFileDescriptor vpn;
    private Thread tunThread;

    private final Runnable resume = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "pause ended");
            // Clears the pause flag before restarting, so the stored state reads as running again.
            new StoreUserData(ServiceSinkhole.this).setBoolean(AppConstants.INSTANCE.isServicePause(), false);
            startVpn();
            LocalBroadcastManager.getInstance(ServiceSinkhole.this).sendBroadcast(new Intent(ACTION_ON));
        }
    };

    private final BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: time 15 gives a delay of 900000 ms. A missing extra gives 0, so the resume
            // runs on the next handler turn.
            int minutes = intent.getIntExtra("time", 0);
            Log.i(TAG, "pause for " + minutes + " minutes");
            stopVpn();
            // Re-sent locally. The local manager delivers only to receivers registered with it,
            // and pauseReceiver is registered with the context, so this does not loop.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_PAUSE));
            // A second pause replaces the pending resume instead of adding another.
            handler.removeCallbacks(resume);
            handler.postDelayed(resume, minutes * 60_000L);
        }
    };

    public static void start(String reason, Context context) {
        Log.i(TAG, "start: " + reason);
        Intent intent = new Intent(context, ServiceSinkhole.class);
        intent.putExtra(EXTRA_COMMAND, COMMAND_START);
        intent.putExtra(EXTRA_REASON, reason);
        // From Android O a background start must use startForegroundService, which onStartCommand
        // answers by calling startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else
            context.startService(intent);
    }

    /**
     * Stops the service, or with vpnonly just its VPN, keeping the service and its notification.
     */
    public static void stop(String reason, Context context, boolean vpnonly) {
        Log.i(TAG, "stop: " + reason);
        // The VPN-only stop arrives as a command through startService, so onStartCommand runs,
        // calls startForeground and keeps the notification up.
        if (vpnonly) {
            Intent intent = new Intent(context, ServiceSinkhole.class);
            intent.putExtra(EXTRA_COMMAND, COMMAND_STOP_VPN);
            intent.putExtra(EXTRA_REASON, reason);
            context.startService(intent);
        } else {
            context.stopService(new Intent(context, ServiceSinkhole.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Gets the tracker list instance here, before the tun thread looks up any tracker.
        TrackerList.getInstance(this);
        IntentFilter filter = new IntentFilter(ACTION_PAUSE);
        // From Android 13 a runtime receiver must declare whether it is exported; NOT_EXPORTED
        // keeps other apps from sending ACTION_PAUSE to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(pauseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(pauseReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called for every command, because a service started with startForegroundService must
        // call startForeground within a short time.
        startForeground(NOTIFICATION_ID, buildNotification());
        // A null intent is the system restarting the service: it carries on filtering.
        String command = intent == null ? COMMAND_START : intent.getStringExtra(EXTRA_COMMAND);
        if (COMMAND_STOP_VPN.equals(command)) {
            stopVpn();
        } else {
            // A start cancels any pending resume, so a pause ends now instead of later.
            handler.removeCallbacks(resume);
            // Does nothing when a tun is already up; if establishing fails, the service stops
            // itself.
            if (vpn == null && !startVpn())
                stopSelf();
        }
        // START_STICKY makes the system recreate the service after it is killed and deliver the
        // null intent handled above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The resume is cancelled and the receiver removed before stopVpn, so neither can bring
        // the VPN back. shutdownNow then drops queued forwards and interrupts running ones.
        handler.removeCallbacks(resume);
        unregisterReceiver(pauseReceiver);
        stopVpn();
        forwarder.shutdownNow();
        super.onDestroy();
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the ongoing notification without sound; creating a channel that
            // already exists again is a no-op.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Protection",
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // From Android 12 a PendingIntent must state its mutability; tapping the notification
        // opens MainActivity.
        PendingIntent main = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle("Tracker protection is on")
                .setContentIntent(main)
                .setOngoing(true)
                .build();
    }

    /**
     * Routes only the sinkhole's DNS address into a new tun and starts reading it. The app itself
     * stays outside the VPN, so its upstream socket goes to the network directly.
     */
    private synchronized boolean startVpn() {
        if (vpn != null)
            return true;
        try {
            InetAddress dns = InetAddress.getByName(DNS_ADDRESS);
            // setBlocking(true) makes reads on the tun descriptor wait for a packet instead of
            // returning at once, which runTun's loop relies on.
            Builder builder = new Builder()
                    .setSession("Sinkhole")
                    .addAddress(InetAddress.getByName(TUN_ADDRESS), 32)
                    .addDnsServer(dns)
                    .addRoute(dns, 32)
                    .setBlocking(true);
            builder.addDisallowedApplication(getPackageName());
            // establish returns null when the app has not been prepared with VpnService.prepare;
            // that case is handled below the same way as an exception.
            vpn = builder.establish();
        } catch (Throwable ex) {
            Log.e(TAG, "establish: " + ex);
        }
        if (vpn == null) {
            Log.e(TAG, "no VPN (not prepared?)");
            setEnabled(false);
            return false;
        }
        // Both streams share the tun descriptor: runTun reads from in, and both the tun thread and
        // the forwarder threads write to out.
        final InputStream in = new FileInputStream(vpn.getFileDescriptor());
        final OutputStream out = new FileOutputStream(vpn.getFileDescriptor());
        tunThread = new Thread(() -> runTun(in, out), "sinkhole tun");
        tunThread.start();
        setEnabled(true);
        return true;
    }

    /**
     * Closes the tun and interrupts its reader thread. setEnabled runs even when no tun was up, so
     * the preference and the widgets show off after any stop.
     */
    private synchronized void stopVpn() {
        if (vpn != null) {
            try {
                vpn.close();
            } catch (IOException ex) {
                Log.e(TAG, "close: " + ex);
            }
            vpn = null;
            tunThread.interrupt();
            tunThread = null;
        }
        setEnabled(false);
    }

    private void setEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PREF_ENABLED, enabled).apply();
        WidgetMain.updateWidgets(this);
    }

    /**
     * Reads packets from the tun until it is closed and handles each one. Blocked lookups are
     * answered here; allowed ones are forwarded on other threads.
     */
    void runTun(InputStream in, OutputStream out) {
        // Each tun read returns one packet into this reused buffer, so handlePacket copies out
        // everything it keeps.
        byte[] buffer = new byte[32767];
        try {
            int length;
            // A read of -1 ends the loop, and zero-length reads are skipped; an IOException ends
            // it as well.
            while ((length = in.read(buffer)) >= 0) {
                if (length > 0)
                    handlePacket(buffer, length, out);
            }
        } catch (IOException ex) {
            Log.i(TAG, "tun closed: " + ex);
        }
    }

    /**
     * Parses one IPv4/UDP packet, records the lookup and replies with source and destination
     * swapped, so the reply comes from the DNS address the app queried.
     */
    private void handlePacket(byte[] packet, int length, OutputStream out) {
        // IPv4, UDP, to the sinkhole's DNS port
        if (length < 28 || (packet[0] >> 4) != 4 || packet[9] != OsConstants.IPPROTO_UDP)
            return;
        // IHL counts 32-bit words: 0x45 gives 5 * 4 = 20 header bytes, and options push the UDP
        // header further in.
        int ihl = (packet[0] & 0x0F) * 4;
        // Requires the 8-byte UDP header and the 12-byte DNS header; offset ihl + 2 holds the UDP
        // destination port.
        if (length < ihl + 8 + 12 || readShort(packet, ihl + 2) != DNS_PORT)
            return;
        // Takes the smaller of the UDP length field and the bytes actually read, so a length field
        // larger than the packet cannot make copy read past it.
        int udpLength = Math.min(readShort(packet, ihl + 4), length - ihl);
        if (udpLength < 8 + 12)
            return;
        // The IPv4 source and destination addresses sit at offsets 12 and 16. They are copied out
        // because the next read reuses the buffer.
        byte[] src = copy(packet, 12, 4);
        byte[] dst = copy(packet, 16, 4);
        int srcPort = readShort(packet, ihl);
        final byte[] query = copy(packet, ihl + 8, udpLength - 8);
        final String host = questionName(query);
        if (host == null)
            return;

        // Process.INVALID_UID when the owner is unknown; that uid still goes through isBlocked and
        // is recorded as it stands.
        int uid = ownerUid(src, srcPort, dst);
        Tracker tracker = TrackerList.findTracker(host);
        boolean blocked = isBlocked(uid, host, tracker);
        Log.i(TAG, "uid " + uid + " " + host + (blocked ? " blocked" : " allowed"));
        // Recorded as IP version 4, with the host name as daddr. block 0 means blocked and 1
        // allowed, the database's codes, and the tracker row is written only when a tracker
        // matched.
        DatabaseHelper.getInstance(this).insertActivity(uid, 4, OsConstants.IPPROTO_UDP, host, DNS_PORT,
                System.currentTimeMillis(), blocked ? 0 : 1, tracker == null ? null : tracker.name);

        if (blocked) {
            // Answered at once on the tun thread. Passing dst as source and src as destination
            // makes the reply go from the sinkhole's DNS address to the app's address and port.
            write(out, udpPacket(dst, src, srcPort, answer(query, RCODE_NXDOMAIN)));
        } else {
            // Forwarded off the tun thread, so a slow upstream does not hold up other lookups.
            // query, src, dst and srcPort are copies made per packet, so they stay valid after the
            // buffer is reused.
            forwarder.execute(() -> {
                byte[] reply = forward(query);
                // A missing upstream reply becomes SERVFAIL, so the app gets an answer instead of
                // waiting for its own timeout.
                write(out, udpPacket(dst, src, srcPort, reply == null ? answer(query, RCODE_SERVFAIL) : reply));
            });
        }
    }

    /**
     * The app that sent the lookup, or Process.INVALID_UID when the system does not tell.
     */
    private int ownerUid(byte[] src, int srcPort, byte[] dst) {
        // getConnectionOwnerUid exists only from Android Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return Process.INVALID_UID;
        try {
            ConnectivityManager cm = getSystemService(ConnectivityManager.class);
            // Finds the UDP socket by the packet's source address and port and by the sinkhole's
            // DNS address and port.
            return cm.getConnectionOwnerUid(OsConstants.IPPROTO_UDP,
                    new InetSocketAddress(InetAddress.getByAddress(src), srcPort),
                    new InetSocketAddress(InetAddress.getByAddress(dst), DNS_PORT));
        } catch (Exception ex) {
            Log.w(TAG, "owner: " + ex);
            return Process.INVALID_UID;
        }
    }

    /**
     * The decision: an app whose switch is off is let through, an app on the internet blocklist is
     * blocked; a tracker by the hand decision, else by the blocking level and its category's switch;
     * any other host only by the advanced mode's IP and unusual-character switches.
     */
    boolean isBlocked(int uid, String host, Tracker tracker) {
        StoreUserData store = new StoreUserData(this);
        AppConstants keys = AppConstants.INSTANCE;
        // Checked before the blocklist, so an app whose switch is off passes even if it is listed.
        if (!store.getBooleanDefaultTrue(AppConstants.SHARED_PREFS_APPLIST_APPS_KEY + "_" + uid))
            return false;
        // Checked before any tracker rule, so a listed app is blocked for every host.
        if (InternetBlocklist.getInstance(this).getBlocklist().contains(uid))
            return true;
        if (tracker != null) {
            int decision = DatabaseHelper.getInstance(this).getTrackerDecision(uid, tracker.name);
            // A hand decision of 1 or 0 overrides the blocking level and the category switches; -1
            // or any other value falls through to them.
            if (decision == 1 || decision == 0)
                return decision == 1;
            // An unset level reads as "High". Any value other than "Low" and "Max" uses the
            // category switches below.
            String level = store.getString(keys.getBlockingLevel(), "High");
            if ("Low".equals(level))
                return false;
            if ("Max".equals(level))
                return true;
            // Browsers and other apps have separate switches for each category; an unknown
            // category gives null and is let through.
            String key = categoryKey(tracker.category, opensWebLinks(uid));
            return key != null && store.getBooleanDefaultTrue(key);
        }
        if (store.getBooleanDefaultTrue(keys.getBlockIp()) && host.matches("\\d{1,3}(\\.\\d{1,3}){3}"))
            return true;
        // Unusual means a character outside letters, digits, dot and hyphen, or a punycode label
        // at the start or after a dot. questionName lowercases the name, so "XN--" labels are
        // caught too.
        return store.getBooleanDefaultTrue(keys.getBlockUnusalChars())
                && (!host.matches("[A-Za-z0-9.-]*") || host.startsWith("xn--") || host.contains(".xn--"));
    }

    private static String categoryKey(String category, boolean web) {
        AppConstants keys = AppConstants.INSTANCE;
        switch (category) {
            case "trackers":
                return web ? keys.getTrakersWeb() : keys.getTrakersApp();
            case "advance":
                return web ? keys.getAdvanceTrackerWeb() : keys.getAdvanceTrackerApp();
            case "fingerprinters":
                return web ? keys.getFingerPrintersWeb() : keys.getFingerPrintersApp();
            case "phishing":
                return web ? keys.getPhishingWeb() : keys.getPhishingApp();
            case "scams":
                return web ? keys.getScamsWeb() : keys.getScamsApp();
            case "domain":
                return web ? keys.getDomainNotificationWeb() : keys.getDomainNotificationApp();
            default:
                return null;
        }
    }

    /**
     * True when a package of the uid opens web links, as a browser does.
     */
    private boolean opensWebLinks(int uid) {
        PackageManager pm = getPackageManager();
        String[] packages = pm.getPackagesForUid(uid);
        if (packages == null)
            return false;
        for (String name : packages) {
            // Checks each package for an activity that opens https links; a uid shared by several
            // packages counts as a browser if any one of them does.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://")).setPackage(name);
            if (!pm.queryIntentActivities(view, 0).isEmpty())
                return true;
        }
        return false;
    }

    /**
     * Sends the query to the upstream server and returns its answer, null when none came.
     */
    private byte[] forward(byte[] query) {
        // A new socket for each query, so replies to concurrent forwards cannot mix;
        // try-with-resources closes it.
        try (DatagramSocket socket = new DatagramSocket()) {
            InetSocketAddress upstream = upstream();
            if (upstream == null) {
                Log.w(TAG, "no upstream DNS server");
                return null;
            }
            // A timeout surfaces as SocketTimeoutException, which is an IOException, so forward
            // returns null and the app gets SERVFAIL.
            socket.setSoTimeout(UPSTREAM_TIMEOUT_MS);
            socket.send(new DatagramPacket(query, query.length, upstream));
            // A reply longer than 4096 bytes is cut to the buffer, and the copy trims the buffer
            // to the received length.
            byte[] buffer = new byte[4096];
            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            return copy(buffer, 0, reply.getLength());
        } catch (IOException ex) {
            Log.w(TAG, "forward: " + ex);
            return null;
        }
    }

    /**
     * The "dns" setting, else the first DNS server of the active network (the app is outside its
     * own VPN, so that is the real network).
     */
    private InetSocketAddress upstream() throws IOException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String setting = prefs.getString(PREF_DNS, null);
        // A blank or whitespace-only setting falls back to the network's server.
        if (setting != null && !setting.trim().isEmpty()) {
            String host = setting.trim();
            int port = DNS_PORT;
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(':') == colon) {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            }
            return new InetSocketAddress(InetAddress.getByName(host), port);
        }
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        // No link properties gives null, so forward returns null and the app gets SERVFAIL.
        LinkProperties properties = cm.getLinkProperties(cm.getActiveNetwork());
        if (properties == null)
            return null;
        List<InetAddress> servers = properties.getDnsServers();
        // Only the first server is used; a network without DNS servers gives null.
        return servers.isEmpty() ? null : new InetSocketAddress(servers.get(0), DNS_PORT);
    }

    private void write(OutputStream out, byte[] packet) {
        try {
            // The tun thread and the forwarder threads all write here; the lock on the stream
            // writes and flushes each packet whole.
            synchronized (out) {
                out.write(packet);
                out.flush();
            }
        } catch (IOException ex) {
            Log.w(TAG, "tun write: " + ex);
        }
    }

    /**
     * The question name of a DNS query, null when the message is no query or is malformed.
     */
    static String questionName(byte[] dns) {
        // Rejects messages shorter than the 12-byte header, messages with the QR bit set
        // (responses), and messages with QDCOUNT, at offset 4, below 1.
        if (dns.length < 12 || (dns[2] & 0x80) != 0 || readShort(dns, 4) < 1)
            return null;
        StringBuilder name = new StringBuilder();
        int offset = 12;
        while (offset < dns.length) {
            int length = dns[offset] & 0xFF;
            if (length == 0)
                return offset + 5 <= dns.length ? name.toString().toLowerCase() : null;
            // Lengths over 63 include compression pointers (0xC0 and up), which are not followed;
            // a label running past the end is rejected too.
            if (length > 63 || offset + 1 + length > dns.length)
                return null;
            if (name.length() > 0)
                name.append('.');
            for (int i = 0; i < length; i++)
                name.append((char) (dns[offset + 1 + i] & 0xFF));
            offset += 1 + length;
        }
        // The labels ran off the end of the message without a terminator.
        return null;
    }

    /**
     * An answer without records to the query: its header and question, with the given rcode.
     */
    static byte[] answer(byte[] query, int rcode) {
        // Walks the labels of the first question to its zero byte. The query already passed
        // questionName in handlePacket, so the loop stays inside the array.
        int end = 12;
        while (query[end] != 0)
            end += 1 + (query[end] & 0xFF);
        // Copies the header, the question name, its terminator and the 4 bytes of QTYPE and
        // QCLASS. The ID in bytes 0 and 1 is kept, so the app can match the reply to its query.
        byte[] answer = copy(query, 0, end + 5);
        answer[2] = (byte) (0x80 | (query[2] & 0x79)); // response, same opcode and recursion desired
        // 0x80 plus the code, so NXDOMAIN 3 gives 0x83; the Z bits end up cleared.
        answer[3] = (byte) (0x80 | rcode); // recursion available
        // Zeroes ANCOUNT, NSCOUNT and ARCOUNT; QDCOUNT in bytes 4 and 5 stays as in the query.
        for (int i = 6; i < 12; i++)
            answer[i] = 0;
        return answer;
    }

    /**
     * An IPv4/UDP packet from the sinkhole's DNS port to the app's port (UDP checksum 0: none).
     */
    static byte[] udpPacket(byte[] src, byte[] dst, int dstPort, byte[] payload) {
        // A 20-byte IPv4 header without options, then the 8-byte UDP header, then the payload.
        int length = 28 + payload.length;
        byte[] packet = new byte[length];
        // 0x45 is version 4 with a header length of 5 words; identification, flags and fragment
        // offset stay zero.
        packet[0] = 0x45;
        writeShort(packet, 2, length);
        // TTL of 64 hops.
        packet[8] = 64;
        packet[9] = (byte) OsConstants.IPPROTO_UDP;
        System.arraycopy(src, 0, packet, 12, 4);
        System.arraycopy(dst, 0, packet, 16, 4);
        // IPv4 header checksum: the ten 16-bit words are summed while the checksum field is still
        // zero, carries are folded back in, and the one's complement is stored.
        int sum = 0;
        for (int i = 0; i < 20; i += 2)
            sum += readShort(packet, i);
        // Example: a sum of 0x1A2B3 folds to 0xA2B3 + 0x1 = 0xA2B4, and its complement 0x5D4B is
        // stored.
        while ((sum >> 16) != 0)
            sum = (sum & 0xFFFF) + (sum >> 16);
        writeShort(packet, 10, ~sum & 0xFFFF);
        // The source port is DNS_PORT because the app sent its query to port 53 and matches the
        // reply by that port.
        writeShort(packet, 20, DNS_PORT);
        writeShort(packet, 22, dstPort);
        writeShort(packet, 24, 8 + payload.length);
        System.arraycopy(payload, 0, packet, 28, payload.length);
        return packet;
    }

    private static int readShort(byte[] b, int offset) {
        // Reads an unsigned big-endian 16-bit value; masking keeps negative bytes from
        // sign-extending, so 0xFF 0xFF gives 65535.
        return ((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF);
    }

    private static void writeShort(byte[] b, int offset, int value) {
        // Keeps the low 16 bits, high byte first.
        b[offset] = (byte) (value >> 8);
        b[offset + 1] = (byte) value;
    }

    private static byte[] copy(byte[] b, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(b, offset, copy, 0, length);
        return copy;
    }
}
