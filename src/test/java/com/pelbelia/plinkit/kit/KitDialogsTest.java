/*
 * Opens the kit screens with Robolectric against a KitDevice and checks which dialog each kit
 * event brings up and what its buttons do. The game tests share one path: game signs a player in,
 * connects the kit through KitTest.connect and opens GameActivity; each then changes the kit
 * (switching it off and on, a DAC value, a target id) and polls with waitFor and shown until the
 * expected dialog is visible or gone. The test object is registered on EventBus only around a
 * single post, so failures collects exceptions that subscribers throw while handling it.
 */
package com.pelbelia.plinkit.kit;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.BleLostConnectionDialog;
import com.pelbelia.plinkit.ui.dialog.BrokenTargetDialog;
import com.pelbelia.plinkit.ui.dialog.EarphonesDialog;
import com.pelbelia.plinkit.ui.attach.AttachTargetActivity;
import com.pelbelia.plinkit.ui.game.GameActivity;
import com.pelbelia.plinkit.ui.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialog.BluetoothErrorDialog;
import app.dialog.DeviceDisconnectedDialog;
import app.dialog.game.GamePauseDialog;
import driver.gatt.GattDisconnectEvent;
import stub.kit.KitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The kit dialogs, from the screens that open them. */
public class KitDialogsTest extends KitTest {

    /**
     * Synchronized so that adds from whichever thread EventBus delivers on go through one lock.
     */
    private final List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onFailure(SubscriberExceptionEvent event) {
        failures.add(event.throwable);
    }

    /** A signed-in player with this kit connected opens the game; it loads the kit's target from the server. */
    private GameActivity game(KitDevice kit) throws InterruptedException {
        // The new server user's token is committed to the preferences before connect and open, so
        // the game screen starts as that signed-in player.
        prefs().edit().putString("user_token", server.tokenFor(server.addUser("kit@example.com", "secret1", "kit")))
                .commit();
        connect(kit);
        return open(GameActivity.class);
    }

    /**
     * Scans the screen's fragments for an instance of type whose dialog exists and is showing, and
     * returns null when there is none, so tests can wait for a dialog to appear or to go.
     */
    private static <T extends DialogFragment> T shown(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void disconnectBeforeTheScreenHasItsServiceIsLeftToTheService() throws Exception {
        // The service is bound before the screen is built; the screen's service is still null
        // right after resume.
        service();
        // on screen, before the service's binding has answered
        ActivityController<AttachTargetActivity> attach = Robolectric.buildActivity(AttachTargetActivity.class).create().start().resume();
        AttachTargetActivity screen = attach.get();
        assertNull(screen.service);
        // Registered only around the post, so failures holds just the exceptions thrown while
        // subscribers handle this disconnect.
        EventBus.getDefault().register(this);
        try {
            EventBus.getDefault().post(new GattDisconnectEvent());
        } finally {
            EventBus.getDefault().unregister(this);
            // In finally, so this subscriber and screen are released even when the post throws.
            attach.pause().stop().destroy();
        }
        assertEquals(Collections.emptyList(), failures);
        // With no service yet, the disconnect leaves the screen not waiting for a kit.
        assertFalse(screen.waitingForKit);
    }

    @Test
    public void lostConnectionDuringPlayPausesUntilTheKitIsBack() throws Exception {
        KitDevice kit = new KitDevice("0241");
        kit.targetId = 1;
        GameActivity screen = game(kit);
        waitFor(() -> screen.gameState == GameActivity.STATE_MENU);
        click(screen.findViewById(R.id.btn_start_game));
        waitFor(() -> screen.gameState == GameActivity.STATE_GAME);

        // Switching the kit off mid-game pauses it and shows the lost-connection dialog counting
        // down from 10 seconds.
        kit.switchOff();
        waitFor(() -> shown(screen, BleLostConnectionDialog.class) != null);
        assertEquals(GameActivity.STATE_PAUSE, screen.gameState);
        assertEquals(10, shown(screen, BleLostConnectionDialog.class).countDownSeconds);

        // Once the kit is back, the lost-connection dialog is gone and the pause dialog shows in
        // its place.
        kit.switchOn();
        waitFor(() -> shown(screen, GamePauseDialog.class) != null);
        assertNull(shown(screen, BleLostConnectionDialog.class));
    }

    @Test
    public void brokenTargetDialogClosesTheGame() throws Exception {
        KitDevice kit = new KitDevice("0242");
        kit.targetId = 1;
        // With dac[0] at 200 the game shows BrokenTargetDialog, and a tap on its root view
        // finishes the game.
        kit.dac[0] = 200;
        GameActivity screen = game(kit);
        waitFor(() -> shown(screen, BrokenTargetDialog.class) != null);
        click(shown(screen, BrokenTargetDialog.class).getView().findViewById(R.id.root));
        waitFor(screen::isFinishing);
    }

    @Test
    public void earphonesDialogCanBeTurnedOff() throws Exception {
        KitDevice kit = new KitDevice("0243");
        kit.targetId = 3;
        GameActivity screen = game(kit);
        waitFor(() -> shown(screen, EarphonesDialog.class) != null);
        EarphonesDialog dialog = shown(screen, EarphonesDialog.class);
        // Checking notShow before OK writes should_show_earphones_dialog as false; the default of
        // true in the read means only a stored false passes.
        dialog.notShow.setChecked(true);
        click(dialog.getView().findViewById(R.id.btn_ok));
        waitFor(() -> shown(screen, EarphonesDialog.class) == null);
        assertFalse(prefs().getBoolean("should_show_earphones_dialog", true));
    }

    @Test
    public void deviceDisconnectedBeforePlayClosesTheGame() throws Exception {
        KitDevice kit = new KitDevice("0244");
        kit.targetId = 2;
        GameActivity screen = game(kit);
        waitFor(() -> screen.gameState == GameActivity.STATE_MENU);
        // Switching off in the menu, before play, brings DeviceDisconnectedDialog instead of the
        // lost-connection dialog, and its positive button finishes the screen.
        kit.switchOff();
        waitFor(() -> shown(screen, DeviceDisconnectedDialog.class) != null);
        click(shown(screen, DeviceDisconnectedDialog.class).btnPositive);
        waitFor(screen::isFinishing);
    }

    @Test
    public void bluetoothOffOnHomeShowsTheBluetoothDialog() throws Exception {
        prefs().edit().putString("user_token", server.tokenFor(server.addUser("bt@example.com", "secret1", "bt")))
                .commit();
        service();
        HomeActivity screen = open(HomeActivity.class);
        // The adapter is disabled and a state-changed broadcast with STATE_OFF is sent, so home
        // shows the dialog without any tap.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        waitFor(() -> shown(screen, BluetoothErrorDialog.class) != null);
        click(shown(screen, BluetoothErrorDialog.class).btnPositive);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
