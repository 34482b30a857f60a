/*
 * Drives HomeActivity's shoot button through Robolectric and checks where each tap leads: a
 * permission request first, the connection screen when no kit is saved, the attach or game screen
 * when the saved kit answers, the change-kit dialog when it does not, and a Bluetooth error dialog
 * when the adapter is off. The helpers and shared state come from HomeTest: openHome, tap, settle,
 * waitUntil, nextScreen, the bound service and the screens list. Tests that need a kit call
 * saveKit and grant before openHome, so both are in place when the screen and its service start.
 */
package com.pelbelia.plinkit.home;

import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.attach.AttachTargetActivity;
import com.pelbelia.plinkit.ui.connection.ConnectionActivity;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.game.GameActivity;
import com.pelbelia.plinkit.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.dialog.BluetoothErrorDialog;
import stub.kit.KitDevice;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shoot (permissions, Bluetooth check and its error dialog, kit status) and the change-kit dialog. */
public class ShootTest extends HomeTest {

    /**
     * Stores the kit's name as the last connected kit in the app's preference store; it has to run
     * before openHome for the service's first search to look for this kit.
     */
    static void saveKit(KitDevice kit) {
        component().preferenceStoreProvider.get().putString("last_connected_plinkit_id", kit.name);
    }

    /**
     * Grants the application every permission HomeActivity lists as required, so a later shoot tap
     * goes past the permission request.
     */
    static void grant() {
        shadowOf(app()).grantPermissions(HomeActivity.requiredPermissions);
    }

    /** Shoot, with the saved kit out of range: the search ends without it and the change-kit dialog opens. */
    static void shootWithoutKit(HomeActivity home) throws InterruptedException {
        tap(home.findViewById(R.id.btn_shoot));
        // Polled because the dialog is added only once the search for the saved kit has ended,
        // which takes main-looper time after the tap.
        waitUntil(() -> home.kitDialog != null && home.kitDialog.isAdded());
        assertTrue(home.kitDialog.isAdded());
    }

    @Test
    public void shootAsksForPermissionsThenOpensConnectionWhenNoKitIsSaved() throws Exception {
        HomeActivity home = openHome();
        tap(home.findViewById(R.id.btn_shoot));
        // Without grant, the tap ends in a permission request rather than a new screen; request
        // code 2 and this exact array are then passed back into onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(HomeActivity.requiredPermissions, request.requestedPermissions);
        // Cleared so the null check below sees only what the denied result starts.
        shadowOf(app()).clearNextStartedActivities();

        // One denial among the results is enough for the error toast and no navigation.
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertEquals(home.getString(R.string.error_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // All granted and no kit saved, so the shoot goes straight to the connection screen.
        home.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(ConnectionActivity.class.getName(), nextScreen());
    }

    @Test
    public void shootBeforeTheServiceIsBoundWaitsForTheBinding() throws Exception {
        grant();
        // The kit service is bound before the screen is built, yet home.service is still null
        // right after resume because the binding has not answered.
        service = bindKitService();
        // on screen, before the service's binding has answered
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        screens.add(screen);
        HomeActivity home = screen.get();
        assertNull(home.service);
        // performClick is called without settling first, while home has no service; even after
        // settle this click starts no screen, and only the later tap reaches the connection
        // screen.
        home.findViewById(R.id.btn_shoot).performClick();
        settle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        tap(home.findViewById(R.id.btn_shoot));
        assertEquals(ConnectionActivity.class.getName(), nextScreen());
    }

    @Test
    public void shootReconnectsToTheSavedKitAndOpensAttachOrGameByItsTarget() throws Exception {
        // The kit is saved but not advertising when home opens, so the service's search ends
        // without it; advertise comes only afterwards.
        KitDevice kit = new KitDevice("0501");
        saveKit(kit);
        grant();
        HomeActivity home = openHome();
        // the service's own search for the saved kit ends while the kit is out of range
        waitUntil(() -> service.scanDisposable.isDisposed());
        assertEquals(0, service.connectionState);

        // Now in range, the shoot reconnects; the kit has no target yet, so it lands on the attach
        // screen with the service state expected at 4.
        kit.advertise();
        tap(home.findViewById(R.id.btn_shoot));
        assertEquals(AttachTargetActivity.class.getName(), nextScreen());
        assertEquals(4, service.connectionState);

        // the kit reports the new target by itself; only shoot acts on the kit's status
        kit.attachTarget(2033);
        // settle drains the kit's report; the null check shows that the report alone opens
        // nothing, and the same shoot then goes to the game.
        settle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        tap(home.findViewById(R.id.btn_shoot));
        assertEquals(GameActivity.class.getName(), nextScreen());
    }

    @Test
    public void changeKitRetryFindsTheKit() throws Exception {
        KitDevice kit = new KitDevice("0502");
        saveKit(kit);
        grant();
        HomeActivity home = openHome();
        shootWithoutKit(home);

        // Advertising before the retry lets the retry's own search find the kit.
        kit.advertise();
        tap(home.kitDialog.btnRetry);
        // Checked straight after the tap: retry stays disabled while its search runs.
        assertFalse(home.kitDialog.btnRetry.isEnabled());
        assertEquals(AttachTargetActivity.class.getName(), nextScreen());
        // On success the dialog is removed as the attach screen opens.
        assertFalse(home.kitDialog.isAdded());
    }

    @Test
    public void changeKitCancelStopsAndNewConnectionOpensConnection() throws Exception {
        saveKit(new KitDevice("0503"));
        grant();
        HomeActivity home = openHome();
        shootWithoutKit(home);
        // Cancelling the dialog ends the search; the state is expected at 0 once the dialog is
        // gone.
        home.kitDialog.getDialog().cancel();
        waitUntil(() -> !home.kitDialog.isAdded());
        assertEquals(0, service.connectionState);

        // Shoot reopens the dialog after a cancel; its new-connection button opens the connection
        // screen and removes the dialog.
        shootWithoutKit(home);
        tap(home.kitDialog.getView().findViewById(R.id.btn_new_connect));
        assertEquals(ConnectionActivity.class.getName(), nextScreen());
        assertFalse(home.kitDialog.isAdded());
    }

    @Test
    public void shootWithBluetoothOffShowsBluetoothErrorThatOpensSettings() throws Exception {
        grant();
        HomeActivity home = openHome();
        // Switched off after openHome, so only the shoot tap meets Bluetooth off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tap(home.findViewById(R.id.btn_shoot));
        // Found by the tag equal to BluetoothErrorDialog's simple name and cast to AppDialog to
        // read its title and positive button.
        AppDialog dialog = (AppDialog) home.getSupportFragmentManager()
                .findFragmentByTag(BluetoothErrorDialog.class.getSimpleName());
        assertEquals(home.getString(R.string.error_bluetooth_title), dialog.tvTitle.getText().toString());
        // The shoot stops at the Bluetooth check, so waitingForKit is never set.
        assertFalse(home.waitingForKit);

        // The positive button starts the system Bluetooth settings action, which nextScreen
        // returns as its name.
        tap(dialog.btnPositive);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextScreen());
    }
}
