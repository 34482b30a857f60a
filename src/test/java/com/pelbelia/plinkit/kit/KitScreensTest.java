/*
 * Checks BluetoothService and the kit screens at the frame level, reading the frames the app wrote
 * into the KitDevice's received list and those the kit sent. Status reaches the test through
 * EventBus into the status field; onLinkUp requests a status from the link-up event whenever
 * linking is set, to try a request made that early. Polling is checked on a TestScheduler
 * installed as RxJava's io and computation scheduler, moved on by advance together with the main
 * looper and reset in finally. The debug screen test presses each button with press and compares
 * the bytes of the frames written.
 */
package com.pelbelia.plinkit.kit;

import android.os.Looper;
import android.view.View;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.BLEDebugActivity;
import com.pelbelia.plinkit.ui.attach.AttachTargetActivity;
import com.pelbelia.plinkit.ui.game.GameActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import driver.gatt.GattConnectEvent;
import driver.response.KitStatusEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.kit.KitDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reconnect to the saved kit and status polling, attach a target, the BLE debug screen. */
public class KitScreensTest extends KitTest {

    /**
     * Volatile because the subscriber writes it and waitFor conditions read it, possibly on
     * different threads.
     */
    private volatile KitStatusResponse status;
    /**
     * Stays null except in the link-up test, so onLinkUp does nothing in the other tests.
     */
    private volatile BluetoothService linking;
    private final List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onStatus(KitStatusEvent event) {
        // Each KitStatusEvent's response is cast to KitStatusResponse and kept as the latest one.
        status = (KitStatusResponse) event.response;
    }

    /** A screen that asks the kit for its status as soon as the link is up, before its services are known. */
    @Subscribe
    public void onLinkUp(GattConnectEvent event) {
        if (linking == null) {
            return;
        }
        // A RuntimeException from the early request is kept in failures rather than thrown into
        // EventBus, and the test expects the list to stay empty.
        try {
            linking.requestStatus(true);
        } catch (RuntimeException e) {
            failures.add(e);
        }
    }

    @Test
    public void serviceReconnectsToTheSavedKitAndReadsItsStatus() throws Exception {
        KitDevice kit = new KitDevice("0020");
        // Target, battery and one DAC channel are set before connecting so the status read back
        // can be matched field by field.
        kit.targetId = 3;
        kit.batteryMillivolts = 3650;
        kit.dac[5] = 42;
        // Registered before connect so the status from the service's first read is not missed.
        EventBus.getDefault().register(this);
        try {
            connect(kit);
            waitFor(() -> status != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("3", status.getTargetId());
        assertEquals("3650", status.getBatteryVoltage());
        // Eight DAC values come back as strings: index 5 holds 42 and the rest 0.
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "42", "0", "0"), status.getDacValues());
        // The first frame the kit received is the GetStatus request, with its refresh flag at 1.
        byte[] request = kit.received.get(0);
        assertEquals(KitDevice.GET_STATUS, request[2]);
        assertEquals(1, request[4]);
    }

    @Test
    public void requestAsTheLinkComesUpWaitsForTheKitsServices() throws Exception {
        KitDevice kit = new KitDevice("0022");
        prefs().edit().putString("last_connected_plinkit_id", kit.name).commit();
        kit.advertise();
        EventBus.getDefault().register(this);
        try {
            // linking is set as the service binds, so onLinkUp calls requestStatus on the link-up
            // event itself, before the kit's services are known.
            linking = service();
            waitFor(() -> linking.connectionState == BluetoothService.STATE_READY && kit.isNotifying() && status != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Collections.emptyList(), failures);
    }

    @Test
    public void statusIsPolledEvery45sAndEvery30sWhileTracking() throws Exception {
        KitDevice kit = new KitDevice("0021");
        // connect returns only after the first status exchange, so the polls counted below are
        // later ones.
        BluetoothService service = connect(kit);
        TestScheduler clock = new TestScheduler();
        // Installed after connect, so the timers started from here on move only when advance is
        // called; reset in finally restores the default schedulers for later tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            int from = kit.received.size();
            service.setTracking(true);
            // With tracking on nothing is asked at 29 s, and one GetStatus with flag 0 follows at
            // 30 s.
            advance(clock, 29);
            assertEquals(Collections.emptyList(), statusRefreshFlags(kit, from));
            advance(clock, 1);
            assertEquals(Collections.singletonList(0), statusRefreshFlags(kit, from));

            // After tracking is turned off, two more GetStatus frames with flag 1 arrive within 45
            // s, making the list 0, 1, 1; the zero advance first runs anything that is due at
            // once.
            service.setTracking(false);
            advance(clock, 0);
            advance(clock, 45);
            assertEquals(Arrays.asList(0, 1, 1), statusRefreshFlags(kit, from));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private static void advance(TestScheduler clock, int seconds) {
        // Advancing the TestScheduler runs due tasks on this thread; idling the main looper then
        // runs whatever they posted to it.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The refresh flag of each GetStatus the app wrote to the kit since the given frame. */
    private static List<Integer> statusRefreshFlags(KitDevice kit, int from) {
        List<Integer> flags = new ArrayList<>();
        // Only frames after the index from are read; frames other than GetStatus are skipped and
        // byte 4 is taken as the flag, so GetStatus(0), another command, GetStatus(1) give [0, 1].
        for (byte[] frame : kit.received.subList(from, kit.received.size())) {
            if (frame[2] == KitDevice.GET_STATUS) {
                flags.add((int) frame[4]);
            }
        }
        return flags;
    }

    @Test
    public void attachingATargetShowsNextWhichOpensTheGame() throws Exception {
        KitDevice kit = new KitDevice("0022");
        connect(kit);
        AttachTargetActivity screen = open(AttachTargetActivity.class);
        waitFor(() -> screen.service != null);
        assertEquals(View.INVISIBLE, screen.btnNext.getVisibility());

        kit.attachTarget(4);
        waitFor(() -> screen.btnNext.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.notConnected.getVisibility());

        click(screen.btnNext);
        assertTrue(screen.isFinishing());
        assertEquals(GameActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugScreenButtonsTalkToTheKit() throws Exception {
        KitDevice kit = new KitDevice("0023");
        // Parameter 2 is set to 300 so the params response has a known line to wait for.
        kit.params.put(2, 300);
        connect(kit);
        BLEDebugActivity screen = open(BLEDebugActivity.class);
        waitFor(() -> screen.service != null);

        press(screen, R.id.btn_get_info, kit);
        // The serial appears in the text as two uppercase hex digits per byte, as built by hex.
        waitFor(() -> text(screen).contains("serialNumber = " + hex(kit.serial)));
        assertEquals(KitDevice.GET_INFO, last(kit)[2]);

        press(screen, R.id.btn_get_status_old, kit);
        // Bytes 2 to 4 of the last frame written: the command, then two bytes of which the last is
        // the refresh flag, 0 for the old status button and 1 for the fresh one.
        assertArrayEquals(new byte[]{KitDevice.GET_STATUS, 1, 0}, Arrays.copyOfRange(last(kit), 2, 5));
        press(screen, R.id.btn_get_status_fresh, kit);
        assertArrayEquals(new byte[]{KitDevice.GET_STATUS, 1, 1}, Arrays.copyOfRange(last(kit), 2, 5));
        waitFor(() -> text(screen).contains("batteryVoltage = 3700"));

        press(screen, R.id.btn_get_params, kit);
        waitFor(() -> text(screen).contains("Parameter [2] = 300"));

        press(screen, R.id.btn_start_tracking, kit);
        waitFor(() -> kit.tracking);
        // hit reports whether the kit produced a hit event; waiting until no events are unacked
        // shows the app answered it.
        assertTrue(kit.hit(3, 150));
        waitFor(() -> !kit.hasUnackedEvents());

        // ACK and NACK echo the uid of the last frame the app received.
        press(screen, R.id.btn_ack, kit);
        // Bytes 1 and 2 of the app's last frame: the uid of the kit's last sent frame, then the
        // ACK code.
        assertArrayEquals(new byte[]{lastSent(kit)[1], KitDevice.ACK}, Arrays.copyOfRange(last(kit), 1, 3));
        press(screen, R.id.btn_not_ack, kit);
        assertArrayEquals(new byte[]{lastSent(kit)[1], KitDevice.NACK}, Arrays.copyOfRange(last(kit), 1, 3));

        press(screen, R.id.btn_stop_tracking, kit);
        waitFor(() -> !kit.tracking);
    }

    /** Clicks a button (a frame after the last click) and waits until the kit has the request it sends. */
    private static void press(BLEDebugActivity screen, int id, KitDevice kit) throws InterruptedException {
        // Idling first lets the previous click's work finish, so the count taken next is not
        // raised by it.
        shadowOf(Looper.getMainLooper()).idle();
        int before = kit.received.size();
        assertTrue(screen.findViewById(id).performClick());
        waitFor(() -> kit.received.size() > before);
    }

    private static String text(BLEDebugActivity screen) {
        return screen.tvResponse.getText().toString();
    }

    /**
     * Called only after press or connect has put a frame in the list, so the index is never -1.
     */
    private static byte[] last(KitDevice kit) {
        return kit.received.get(kit.received.size() - 1);
    }

    private static byte[] lastSent(KitDevice kit) {
        return kit.sent.get(kit.sent.size() - 1);
    }

    /**
     * Each byte becomes two uppercase hex digits, a negative byte taken as unsigned: {0x0A, -1}
     * gives "0AFF".
     */
    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
