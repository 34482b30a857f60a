/*
 * Keeps one BLE link to a kit whose advertised name was given to initialize or saved from the last
 * connection, and turns the kit's notifications into EventBus events. Timed scan cycles from
 * startRepeatingScan run until scanCallback sees that name, and then connect opens GATT. After
 * that, onConnectionStateChange starts service discovery, onServicesDiscovered builds
 * requestManager and enables notifications, and onDescriptorWrite starts periodic status polling.
 * Incoming bytes go through onCharacteristicChanged, which posts typed events and acknowledges hit
 * events. Outgoing requests from the request and send methods pass through sendRequest, and the
 * polling timers live together in disposables, which resetDisposables replaces as a group.
 */
package com.pelbelia.plinkit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.driver.BluetoothRequestManager;
import com.pelbelia.plinkit.driver.DriverUtils;
import com.pelbelia.plinkit.driver.base.BaseKitResponse;
import com.pelbelia.plinkit.driver.base.KitEventType;
import com.pelbelia.plinkit.driver.request.AckKitRequest;
import com.pelbelia.plinkit.driver.request.GetKitInfoRequest;
import com.pelbelia.plinkit.driver.request.GetKitParamsRequest;
import com.pelbelia.plinkit.driver.request.GetKitStatusRequest;
import com.pelbelia.plinkit.driver.request.NackKitRequest;
import com.pelbelia.plinkit.driver.request.SetKitTrackingRequest;
import com.pelbelia.plinkit.driver.response.AckKitResponse;
import com.pelbelia.plinkit.driver.response.KitDebugResponse;
import com.pelbelia.plinkit.driver.response.KitEventResponse;
import com.pelbelia.plinkit.driver.response.KitInfoResponse;
import com.pelbelia.plinkit.driver.response.KitParamsResponse;
import com.pelbelia.plinkit.driver.response.KitStatusResponse;
import com.pelbelia.plinkit.driver.response.NackKitResponse;

import driver.gatt.GattConnectEvent;
import driver.gatt.GattDisconnectEvent;
import driver.gatt.GattResponse;
import driver.response.KitHitEvent;
import driver.response.KitAckEvent;
import driver.response.KitTargetChangeEvent;
import driver.response.KitNackEvent;
import driver.response.KitStatusEvent;
import driver.response.KitConnectedEvent;
import driver.response.KitInfoEvent;
import driver.response.KitDebugEvent;
import driver.response.KitParamsEvent;
import driver.kit.event.BleStartScanEvent;
import driver.kit.event.KitFoundEvent;
import driver.kit.event.KitNotFoundEvent;
import driver.kit.event.BleStopScanEvent;
import app.prefs.PreferenceStore;
import app.di.AppComponentImpl;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Service that finds the kit by its advertised name, connects over GATT and republishes each
 * notification on eventBus. connectionState is IDLE or SCANNING while searching, and CONNECTING
 * once connectGatt has been issued. It is READY once the link is up and again after notifications
 * are enabled, and DISCONNECTED after a disconnect.
 */
public class BluetoothService extends Service {

    public static final String TAG = BluetoothService.class.getSimpleName();

    /**
     * The kit's GATT service. Writes go to the characteristic below it, and replies arrive as
     * notifications on the one after.
     */
    public static final UUID SERVICE_UUID =
            UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID WRITE_CHARACTERISTIC_UUID =
            UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID NOTIFY_CHARACTERISTIC_UUID =
            UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * This is the standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it makes the kit start sending notifications.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    // Connection states
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_DISCONNECTED = 2;
    public static final int STATE_CONNECTING = 3;
    public static final int STATE_READY = 4;



    /**
     * Holds one of the STATE_ constants. It is read by setScanning, initialize and sendRequest,
     * and written from the main thread, the scan callback and the GATT callbacks without locking.
     */
    public int connectionState = STATE_IDLE;

    /**
     * This is the address used by the last connectGatt. connect compares against it so that a
     * reconnect to the same kit can reuse bluetoothGatt.
     */
    public String deviceAddress;

    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt bluetoothGatt;
    public BluetoothRequestManager requestManager;

    public Disposable scanDisposable;
    /**
     * Holds the status or tracking timer and any pending delayed status request. resetDisposables
     * swaps the whole set, and a disconnect disposes it.
     */
    public CompositeDisposable disposables;

    /**
     * lastUid is the uid of the most recent response of any type, and it is what ack and nack
     * requests carry. lastEventUid is the uid of the last hit event and is used only to skip
     * reposting a repeated hit.
     */
    public byte lastUid;
    public byte lastEventUid;

    /**
     * Lets a client bound in the same process reach this instance directly through the service
     * field.
     */
    public class LocalBinder extends Binder {
        public BluetoothService service = BluetoothService.this;
    }

    public final IBinder binder = new LocalBinder();

    public EventBus eventBus;
    public PreferenceStore preferences;

    /**
     * This is the advertised name that scanCallback matches exactly. initialize sets it, and it is
     * saved to preferences once a connection comes up.
     */
    public String deviceName;

    @Override
    public void onCreate() {
        super.onCreate();

        PlinkitApp application = (PlinkitApp) getApplication();
        preferences = ((AppComponentImpl)application.appComponent).preferenceStoreProvider.get();

        disposables = new CompositeDisposable();
        eventBus = EventBus.getDefault();

        // A kit saved by a previous connection gets one 3000 ms scan at creation. If nothing
        // matches, KitNotFoundEvent is posted about 3 s later.
        String savedDeviceName = preferences.getString("last_connected_plinkit_id");
        if (!TextUtils.isEmpty(savedDeviceName)) {
            initialize(savedDeviceName);
            startRepeatingScan(1, 3000, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Timers and the scan chain are disposed first, so that nothing restarts scanning or sends
        // requests while the link is torn down.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }

        // This only asks the link to drop; the remaining cleanup runs in onConnectionStateChange
        // if that callback arrives.
        disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
            // close() brings no disconnect callback, so the link's state and timers end here as
            // they do there, and the next client can scan and connect again.
            connectionState = STATE_DISCONNECTED;
            requestManager = null;
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }

        // The inherited onUnbind returns false, so the system will not call onRebind for later
        // clients.
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command restarts a five-round cycle, dropping any running chain. START_STICKY
        // lets the system recreate the service after it is killed.
        startRepeatingScan(5, 2000, 1000);

        return START_STICKY;
    }

    /**
     * Each round scans for scanTime ms and then pauses for pauseTime ms. With (5, 2000, 1000),
     * scans run at 0–2000, 3000–5000 and so on up to 12000–14000 ms, and then KitNotFoundEvent is
     * posted. A match disposes the chain, so no KitNotFoundEvent follows in that case.
     */
    public final void startRepeatingScan(int maxCount, int scanTime, int pauseTime) {
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }

        // delay also shifts completion by scanTime, so the not-found event comes after the last
        // scan has been stopped, not when it starts.
        scanDisposable = Observable
                .interval(0L, scanTime + pauseTime, TimeUnit.MILLISECONDS)
                .take(maxCount)
                .doOnNext(l -> setScanning(true))
                .delay(scanTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> setScanning(false),
                        e -> {
                            Log.d(TAG, "Finished repeatable scan with error");

                            eventBus.post(new KitNotFoundEvent());
                        },
                        () -> {
                            Log.d(TAG, "Finished repeatable scan");

                            eventBus.post(new KitNotFoundEvent());
                        }
                );
    }

    /**
     * bluetoothAdapter must already be set by a successful initialize. While READY, calls are
     * ignored, so neither a scan tick nor disconnect touches the scanner.
     */
    public final void setScanning(final boolean isScanning) {
        if (connectionState == STATE_READY) {
            return;
        }

        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();

        Log.d(TAG, "Changing scanner state to " + isScanning);

        // BleStartScanEvent is posted on every start and BleStopScanEvent on every stop, including the
        // stop after a match.
        if (isScanning) {
            connectionState = STATE_SCANNING;

            eventBus.post(new BleStartScanEvent());
            bluetoothLeScanner.startScan(scanCallback);
        } else {
            connectionState = STATE_IDLE;

            eventBus.post(new BleStopScanEvent());
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }

    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            String foundDeviceName = result.getScanRecord().getDeviceName();

            if (TextUtils.isEmpty(foundDeviceName)) {
                return;
            }

            Log.d(TAG, "Found device " + foundDeviceName);

            // Only an exact, case-sensitive match of the advertised name counts. Any other nearby
            // device is ignored.
            if (!foundDeviceName.equals(deviceName)) {
                return;
            }

            // The scan chain is stopped before the scanner so that no tick restarts scanning.
            // setScanning(false) sets IDLE, and connect then sets CONNECTING.
            if (connectionState != STATE_CONNECTING) {
                scanDisposable.dispose();

                eventBus.post(new KitFoundEvent());
                setScanning(false);

                // The address comes from this scan result, not from a stored value.
                connect(result.getDevice().getAddress());
            }
        }
    };

    /**
     * The old composite is disposed, not cleared, because a disposed CompositeDisposable disposes
     * anything added later. The fresh instance lets later adds such as the delayed status request
     * run.
     */
    public final void resetDisposables(Disposable newDisposable) {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        disposables = new CompositeDisposable();
        disposables.add(newDisposable);
    }

    /**
     * The first tick is immediate, then one comes every 45 s. Each tick calls requestStatus(true),
     * so installing this timer sends a status request at once.
     */
    public final Disposable createStatusTimer() {
        return Observable
                .interval(0L, 45L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> requestStatus(true));
    }

    /**
     * Built with 30 and 30 seconds and requestStatus(false). It is installed on an EVENT_HIT event
     * and by setTracking(true).
     */
    public final Disposable createTrackingTimer() {
        // Its first tick waits 30 s, so switching to tracking sends no immediate status request.
        return Observable
                .interval(30L, 30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> requestStatus(false));
    }

    /**
     * Disposing the chain after stopping means no KitNotFoundEvent is posted for the cut-short
     * cycle.
     */
    public void stopScanning() {
        setScanning(false);

        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
    }

    /**
     * The call returns false without changing deviceName while READY. The manager is looked up
     * once and cached, while the adapter is fetched again on each call. true only means the
     * adapter is available; no scan is started here.
     */
    public boolean initialize(String deviceName) {
        if (connectionState == STATE_READY) {
            return false;
        }

        Log.d(TAG, "Initialize with " + deviceName);

        if (bluetoothManager == null) {
            bluetoothManager =
                    (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

            if (bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");

                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");

            return false;
        }

        this.deviceName = deviceName;

        return true;
    }

    private void connect(String address) {
        if (bluetoothAdapter == null || address == null) {
            Log.d(TAG, "BluetoothAdapter not initialized or unspecified address.");

            return;
        }

        // Reuse applies only when the address matches and the old Gatt object is still open. If
        // connect() refuses, execution falls through and a new connection is created.
        if (address.equals(deviceAddress) && bluetoothGatt != null) {
            Log.d(TAG, "Trying to use an existing bluetoothGatt for connection.");

            if (bluetoothGatt.connect()) {
                connectionState = STATE_CONNECTING;

                return;
            }
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

        if (device == null) {
            Log.w(TAG, "Device not found. Unable to connect.");

            return;
        }

        // autoConnect true lets the system complete the connection whenever the kit comes into
        // range. TRANSPORT_LE keeps the link on Bluetooth Low Energy.
        bluetoothGatt = device.connectGatt(this, true,
                gattCallback, BluetoothDevice.TRANSPORT_LE);
        Log.d(TAG, "Creating connection to GATT");

        deviceAddress = address;
        connectionState = STATE_CONNECTING;
    }

    public void disconnect() {
        if (connectionState == STATE_SCANNING) {
            setScanning(false);
        }

        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");

            return;
        }

        // The state reset, timer disposal and close happen later, in the STATE_DISCONNECTED branch
        // of gattCallback.
        bluetoothGatt.disconnect();
    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            Log.d(TAG, "Connection state changed");

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(TAG, "STATE_CONNECTED");

                // READY is set here, before discovery, but sendRequest still drops requests until
                // onServicesDiscovered creates requestManager.
                connectionState = STATE_READY;

                // Saving the name is what makes onCreate scan for this kit automatically the next
                // time the service is created.
                preferences.putString("last_connected_plinkit_id", deviceName);

                eventBus.post(new GattConnectEvent());

                // Attempts to discover services after successful connection.
                gatt.discoverServices();

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "STATE_DISCONNECTED");

                connectionState = STATE_DISCONNECTED;

                requestManager = null;

                eventBus.post(new GattDisconnectEvent());

                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }

                if (!scanDisposable.isDisposed()) {
                    scanDisposable.dispose();
                }

                // After close, autoConnect no longer applies and bluetoothGatt is null. A later
                // connection therefore needs a new scan and a fresh connectGatt.
                if (bluetoothGatt != null) {
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            Log.d(TAG, "Services are discovered");

            BluetoothGattCharacteristic writeCharacteristic;
            BluetoothGattCharacteristic notifyCharacteristic;

            // On a failed discovery, requestManager stays null and notifications stay off, so
            // requests keep being dropped.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeCharacteristic = gatt.getService(SERVICE_UUID)
                        .getCharacteristic(WRITE_CHARACTERISTIC_UUID);

                notifyCharacteristic = gatt.getService(SERVICE_UUID)
                        .getCharacteristic(NOTIFY_CHARACTERISTIC_UUID);

                requestManager = new BluetoothRequestManager(gatt, writeCharacteristic);

                Log.d(TAG, "Subscribing for notifications");

                // Notifications need both this local switch and the descriptor write below. The
                // write's completion continues in onDescriptorWrite.
                gatt.setCharacteristicNotification(notifyCharacteristic, true);

                BluetoothGattDescriptor descriptor =
                        notifyCharacteristic.getDescriptor(CLIENT_CONFIG_DESCRIPTOR_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                gatt.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

            super.onCharacteristicChanged(gatt, characteristic);

            // convert() returns a subclass matching the message type. The chain below posts one
            // typed event for it, and every response is then also posted as GattResponse.
            BaseKitResponse response = new BaseKitResponse(characteristic.getValue()).convert();

            // This is set before any ack is built, so sendAckRequest below carries this event's
            // uid.
            lastUid = response.getUid();

            Log.d(TAG, "Response received " + DriverUtils.bytesToHexString(characteristic.getValue()) +
                    ". Uid = " + lastUid);
            Log.d(TAG, response.toString());
            
            if (response instanceof KitInfoResponse) {
                eventBus.post(new KitInfoEvent(response));
            } else if (response instanceof KitStatusResponse) {
                eventBus.post(new KitStatusEvent(response));
            } else if (response instanceof KitParamsResponse) {
                eventBus.post(new KitParamsEvent(response));
            } else if (response instanceof KitEventResponse) {
                // An event repeating the previous uid is still acked and resets the timers, but it
                // is not posted again as KitHitEvent.
                if (((KitEventResponse) response).getEventType().equals(KitEventType.EVENT_HIT)) {
                    if (lastEventUid != response.getUid()) {
                        eventBus.post(new KitHitEvent(response));
                    }

                    lastEventUid = response.getUid();

                    // The tracking timer replaces the status timer. It also cancels any pending
                    // delayed status request from an earlier hit.
                    resetDisposables(createTrackingTimer());

                    sendAckRequest();

                    // Request a fresh status shortly after acknowledging the event
                    disposables.add(Observable.just(1)
                            .delay(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(i -> requestStatus(true)));
                } else {
                    eventBus.post(new KitTargetChangeEvent(response));
                }
            } else if (response instanceof KitDebugResponse) {
                eventBus.post(new KitDebugEvent(response));
            } else if (response instanceof AckKitResponse) {
                eventBus.post(new KitAckEvent(response));
            } else if (response instanceof NackKitResponse) {
                eventBus.post(new KitNackEvent(response));
            }

            eventBus.post(new GattResponse(response));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                                  BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            Log.d(TAG, "Ready to receive notifications");

            // This runs after any descriptor write, whatever its status.
            connectionState = STATE_READY;

            // The status timer's first tick fires at once, so a status request follows right after
            // the connection is announced.
            resetDisposables(createStatusTimer());

            eventBus.post(new KitConnectedEvent());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // requestManager is told the outcome of each write: GATT_SUCCESS goes to
            // onRequestSent, and any other status goes to retryLatest.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                requestManager.onRequestSent();
            } else {
                requestManager.retryLatest();
            }
        }
    };

    /**
     * refresh is passed on as the request's refresh flag.
     */
    public void requestStatus(boolean refresh) {
        GetKitStatusRequest request = new GetKitStatusRequest();
        // The status timer and the post-hit request pass true, and the tracking timer passes
        // false.
        request.setRefresh(refresh);

        Log.d(TAG, "Generated request " + request.toString());

        sendRequest(request.convertToMessage());
    }

    public void sendAckRequest() {
        AckKitRequest request = new AckKitRequest();
        // lastUid may belong to an ack or status reply if one arrived after the event being
        // acknowledged.
        request.setUid(lastUid);

        Log.d(TAG, "Generated request " + request.toString());

        sendRequest(request.convertToMessage());
    }

    public void requestKitInfo() {
        GetKitInfoRequest request = new GetKitInfoRequest();

        Log.d(TAG, "Generated request " + request.toString());

        sendRequest(request.convertToMessage());
    }

    public void requestKitParams() {
        GetKitParamsRequest request = new GetKitParamsRequest();

        Log.d(TAG, "Generated request " + request.toString());

        sendRequest(request.convertToMessage());
    }

    public void sendNackRequest() {
        NackKitRequest request = new NackKitRequest();
        request.setUid(lastUid);

        Log.d(TAG, "Generated request " + request.toString());

        sendRequest(request.convertToMessage());
    }

    public void setTracking(boolean isTracking) {
        SetKitTrackingRequest request = new SetKitTrackingRequest();
        request.setTracking(isTracking);

        Log.d(TAG, "Generated request " + request.toString());

        // The timer swap below happens even when sendRequest drops this request because the link
        // is not ready.
        sendRequest(request.convertToMessage());

        // Switches polling between the 30 s tracking timer and the 45 s status timer.
        if (isTracking) {
            resetDisposables(createTrackingTimer());
        } else {
            resetDisposables(createStatusTimer());
        }
    }

    /**
     * Requests made outside READY are dropped silently.
     * So are those made before the services are discovered, while there is no requestManager yet.
     */
    public final void sendRequest(byte[] request) {
        // Read once: a disconnect on the binder thread may clear the field meanwhile.
        BluetoothRequestManager manager = requestManager;
        if (connectionState == STATE_READY && manager != null) {
            manager.sendRequest(request);
        }
    }
}
