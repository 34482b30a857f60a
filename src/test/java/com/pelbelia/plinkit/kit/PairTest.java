package com.pelbelia.plinkit.kit;

import android.Manifest;
import android.content.Intent;

import com.pelbelia.plinkit.ui.attach.AttachTargetActivity;
import com.pelbelia.plinkit.ui.connection.ConnectionActivity;
import com.pelbelia.plinkit.ui.game.GameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.core.common.camera.CameraSource;
import stub.kit.KitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pairing a kit by its QR code. */
public class PairTest extends KitTest {

    /**
     * Calls service() before scanning; the test that pairs a second kit calls scanQr alone and
     * uses the service left over from its earlier connect.
     */
    private Intent pairByQr(KitDevice kit) throws Exception {
        service();
        return scanQr(kit);
    }

    /** The camera sees the kit's QR code; the app connects to the kit of that name, saves it and opens the next screen. */
    private Intent scanQr(KitDevice kit) throws Exception {
        // Switches the phone's adapter on and starts the kit's advertisements before the
        // connection screen opens.
        kit.advertise();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectionActivity screen = open(ConnectionActivity.class);
        CameraSource.scene = qr(kit.name);
        // Finishing is the sign that pairing has ended; the checks below depend on it.
        waitFor(screen::isFinishing);
        assertTrue(kit.isConnected());
        // The saved id is the full advertised name, e.g. PLINKIT_0001 for new KitDevice("0001").
        assertEquals(kit.name, prefs().getString("last_connected_plinkit_id", ""));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void kitWithoutTargetLeadsToAttach() throws Exception {
        Intent next = pairByQr(new KitDevice("0001"));
        assertEquals(AttachTargetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void kitWithTargetLeadsToGame() throws Exception {
        KitDevice kit = new KitDevice("0002");
        kit.targetId = 2;
        Intent next = pairByQr(kit);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serviceLeftByItsLastScreenPairsTheNextKit() throws Exception {
        // the last screen unbinds while a kit is connected; the started service runs on
        connect(new KitDevice("0004")).onUnbind(null);
        Intent next = scanQr(new KitDevice("0005"));
        assertEquals(AttachTargetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongQrShowsTheWrongQrDialog() throws Exception {
        KitDevice kit = new KitDevice("0003").advertise();
        service();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectionActivity screen = open(ConnectionActivity.class);
        // The link text holds the kit's id but is not its advertised name, so the screen must not
        // connect to kit 0003.
        CameraSource.scene = qr("https://example.com/0003");
        waitFor(() -> screen.wrongQrDialog != null && screen.wrongQrDialog.isDialogShowing());
        assertFalse(kit.isConnected());
        assertFalse(screen.isFinishing());
    }
}
