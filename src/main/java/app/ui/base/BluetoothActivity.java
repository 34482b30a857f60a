/*
 * Abstract base for screens that depend on the kit's Bluetooth service: it binds BluetoothService
 * and hands control to subclasses through onServiceBound once the binder arrives. While resumed,
 * it listens for adapter state changes and either shows a Bluetooth error dialog or reports that
 * Bluetooth became available. While started, it receives EventBus events on the main thread. The
 * waitingForKit flag ties these events together: a GATT disconnect sets it and starts a rescan, a
 * GATT connect clears it, and a kit-not-found event only reaches the subclass while it is set.
 */
package app.ui.base;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import com.pelbelia.plinkit.R;
import app.dialog.BluetoothErrorDialog;
import app.dialog.NoticeDialog;
import app.dialog.blur.DialogListenerAdapter;
import driver.gatt.GattConnectEvent;
import driver.gatt.GattDisconnectEvent;
import driver.kit.event.KitNotFoundEvent;
import com.pelbelia.plinkit.service.BluetoothService;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.connection.ConnectionActivity;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BluetoothActivity extends BaseActivity {

    /**
     * Takes the service instance from the binder before calling onServiceBound, so subclasses can
     * use service inside that callback.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            BluetoothService.LocalBinder localBinder = (BluetoothService.LocalBinder) iBinder;
            service = localBinder.service;
            onServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference lets bindBluetoothService bind again and stops onDestroy from
            // unbinding a connection that is already gone.
            service = null;
        }
    };

    public BluetoothService service;

    public AppDialog dialog;

    /**
     * True only between a disconnect-triggered rescan and the next GATT connect event.
     */
    public boolean waitingForKit = false;

    /**
     * Binding is asynchronous, so service stays null until onServiceConnected runs. A second call
     * made before that point binds again. Once bound, the call only issues startService with the
     * same intent.
     */
    public void bindBluetoothService() {
        final Intent intent = new Intent(this, BluetoothService.class);

        if (service == null)
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        else
            startService(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbind service if possible
        if (service != null)
            unbindService(serviceConnection);
    }

    public abstract void onServiceBound();

    /**
     * Receives broadcasts only between onResume and onPause, so adapter changes that happen while
     * paused are not seen.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The ERROR default matches none of the cases below, so a broadcast without a
                // state extra is ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // Each subclass decides whether losing Bluetooth should interrupt it.
                        if (!shouldShowBluetoothError())
                            return;

                        // A new dialog replaces the stored one only when none exists or its isAdded() is
                        // false.
                        if (dialog != null && dialog.isAdded())
                            return;

                        dialog = BluetoothErrorDialog.create();
                        // The positive button opens the system Bluetooth settings screen.
                        dialog.listener = new DialogListenerAdapter() {
                            @Override
                            public void onPositiveClick() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(intent);
                            }
                        };
                        dialog.show(getSupportFragmentManager(), BluetoothErrorDialog.class.getSimpleName());
                        break;

                    // Both turning-on and on reach the subclass, so one enable can call it twice.
                    case BluetoothAdapter.STATE_TURNING_ON:
                    case BluetoothAdapter.STATE_ON:
                        onBluetoothAvailabilityChanged();
                        break;
                }
            }
        }
    };

    public abstract boolean shouldShowBluetoothError();

    public abstract void onBluetoothAvailabilityChanged();


    @Override
    public void onPause() {
        super.onPause();

        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so the @Subscribe methods below only run
        // while the activity is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKitNotFoundEvent(KitNotFoundEvent event) {
        // Kit-not-found events that arrive outside a disconnect-triggered rescan are dropped.
        if (waitingForKit)
            showKitNotFound();
    }

    public abstract void showKitNotFound();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGattConnectEvent(GattConnectEvent event) {
        // Clearing the flag keeps a late KitNotFoundEvent from showing the not-found UI after a
        // connection has been made.
        waitingForKit = false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGattDisconnectEvent(GattDisconnectEvent event) {



        //bluetooth connection error
        if (this instanceof ConnectionActivity) {
            // On the connection screen, a disconnect is treated as a failed pairing: a notice
            // dialog shows the error image, the pairing title and description, and plays the error
            // sound, and dismissing it finishes the activity.
            NoticeDialog noticeDialog = new NoticeDialog();
            Bundle args = new Bundle();
            args.putInt("ARG_IMAGE", R.drawable.ic_dialog_error);
            args.putInt("ARG_TITLE", R.string.error_pair_title);
            args.putInt("ARG_DESCRIPTION", R.string.error_pair_description);
            args.putBoolean("ARG_ERROR_SOUND", true);
            noticeDialog.setArguments(args);
            noticeDialog.listener = new DialogListenerAdapter() {
                @Override
                public void onDismiss() {
                    finish();
                }
            };
            noticeDialog.show(getSupportFragmentManager(), NoticeDialog.class.getSimpleName());

        } else {

            // STATE_DISCONNECTED: rescan and wait for the kit
            if (service != null && service.connectionState == BluetoothService.STATE_DISCONNECTED) {
                // The flag is set before the scan starts, so a KitNotFoundEvent produced by this
                // scan reaches showKitNotFound. Nothing happens if the service is unbound or in
                // any other connection state.
                waitingForKit = true;
                service.startRepeatingScan(1, 10000, 1000);
            }
        }


    }

}
