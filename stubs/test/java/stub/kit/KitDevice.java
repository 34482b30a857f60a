/*
 * Stand-in for the BLE target kit (the real kit is a device). It lives on Robolectric's Bluetooth
 * shadows: advertises its local name PLINKIT_<id>, accepts the GATT connection and exposes the
 * UART-style service 6e400001-... with the write characteristic 6e400002-... and the notify
 * characteristic 6e400003-... (notifications flow once the app has written the CCCD). Every frame
 * it sends is built from its own state (target id, battery, DAC values, tracking, parameters) with
 * the protocol's framing and checksum:
 *   AA | uid | cmd | len | data (len bytes, little-endian) | (uid + cmd + len + sum(data)) mod 256.
 * It answers GetInfo (0x01), GetStatus (0x02), GetParams (0x03) and SetParams (0x04, id 0 =
 * tracking), takes ACK (0xFE) and NACK (0xFF) for its events, and sends hit and target-change
 * events (0x84) when a test calls hit(...) or attachTarget(...). A hit event is sent again every
 * second until the app acks its uid. switchOff/switchOn take it out of range and back. Frames and
 * advertisements go out on the main looper, as the radio would deliver them later: tests idle the
 * main looper to let them through.
 */
package stub.kit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class KitDevice {

    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final byte SYNC = (byte) 0xAA;
    public static final byte GET_INFO = 0x01;
    public static final byte GET_STATUS = 0x02;
    public static final byte GET_PARAMS = 0x03;
    public static final byte SET_PARAMS = 0x04;
    public static final byte INFO = (byte) 0x81;
    public static final byte STATUS = (byte) 0x82;
    public static final byte PARAMS = (byte) 0x83;
    public static final byte EVENT = (byte) 0x84;
    public static final byte ACK = (byte) 0xFE;
    public static final byte NACK = (byte) 0xFF;

    public static final int EVENT_HIT = 1;
    public static final int EVENT_TARGET_CHANGED = 2;
    public static final long RESEND_MS = 1000L;
    public static final long ADVERTISING_MS = 100L;

    public final String name;
    public final String address;

    // The kit's own state; tests may set it directly before asking for a status.
    public int targetId;
    public int batteryMillivolts = 3700;
    public final int[] dac = new int[8];
    public boolean tracking;
    public final Map<Integer, Integer> params = new TreeMap<>();
    public int versionMajor = 1;
    public int versionMinor = 0;
    public final byte[] serial = new byte[8];

    /** Every whole frame the app wrote to the kit, in order. */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    /** Every frame the kit notified to the app, in order. */
    public final List<byte[]> sent = Collections.synchronizedList(new ArrayList<>());

    private final Map<Byte, byte[]> unackedEvents = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable advertising = this::advertiseOnce;
    private ScanResult advertisement;
    private byte nextEventUid = 1;

    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private volatile boolean connected;
    private volatile boolean switchedOn = true;
    private volatile boolean notifying;

    public KitDevice(String id) {
        name = "PLINKIT_" + id;
        int hash = name.hashCode();
        address = String.format("C0:FF:EE:%02X:%02X:%02X", (hash >> 16) & 0xFF, (hash >> 8) & 0xFF, hash & 0xFF);
        for (int i = 0; i < serial.length; i++) {
            serial[i] = (byte) (hash >> (i % 4 * 8));
        }
        // Parameter ids 1..16 of the protocol, with the kit's factory values.
        for (int id1 = 1; id1 <= 16; id1++) {
            params.put(id1, 0);
        }
    }

    /**
     * Switches the phone's adapter on and puts this kit in range: while it is switched on and not connected it
     * advertises every ADVERTISING_MS, and each advertisement reaches the scans running on the phone on the main
     * thread, as the radio's scan results do.
     */
    public KitDevice advertise() {
        BluetoothAdapter adapter = adapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        shadowAdapter.setState(BluetoothAdapter.STATE_ON);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setGattConnectionInterceptor(this::onGattConnection);
        advertisement = new ScanResult(device, scanRecord(), -50, SystemClock.elapsedRealtimeNanos());
        main.post(advertising);
        return this;
    }

    private void advertiseOnce() {
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (switchedOn && !connected && scanner != null) {
            Set<ScanCallback> scans;
            try {
                ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
                scans = shadowScanner.getScanCallbacks();
            } catch (ConcurrentModificationException e) {
                // The phone was starting a scan on another thread just then; the next advertisement reaches it.
                scans = Collections.emptySet();
            }
            for (ScanCallback scan : scans) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
            }
        }
        main.postDelayed(advertising, ADVERTISING_MS);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isNotifying() {
        return notifying;
    }

    /** A target is put on (or, with 0, taken off) the kit: the kit sends a target-change event. */
    public void attachTarget(int newTargetId) {
        targetId = newTargetId;
        sendEvent(EVENT_TARGET_CHANGED, 0, 0);
    }

    /**
     * A shot hits the target on one channel: while tracking the kit sends a hit event and keeps
     * sending it until the app acks it. Returns false when the kit is not tracking.
     */
    public boolean hit(int channel, int delta) {
        if (!tracking) {
            return false;
        }
        sendEvent(EVENT_HIT, channel, delta);
        return true;
    }

    /** The kit goes out of range or is switched off. */
    public void dropConnection() {
        main.post(() -> {
            if (gatt != null && connected) {
                ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
                shadowGatt.notifyDisconnection(address);
            }
        });
    }

    /** The kit is switched off: the link drops and it stops advertising until it is switched on again. */
    public void switchOff() {
        switchedOn = false;
        dropConnection();
    }

    public void switchOn() {
        switchedOn = true;
    }

    public synchronized boolean hasUnackedEvents() {
        return !unackedEvents.isEmpty();
    }

    // ----------------------------------------------------------------------------------------------
    // Frames

    /** (uid + cmd + len + sum(data)) mod 256; the sync byte is not counted. */
    public static byte checksum(byte[] frame, int dataLength) {
        int sum = 0;
        for (int i = 1; i < 4 + dataLength; i++) {
            sum += frame[i];
        }
        return (byte) sum;
    }

    public static byte[] frame(byte uid, byte command, byte[] data) {
        byte[] frame = new byte[data.length + 5];
        frame[0] = SYNC;
        frame[1] = uid;
        frame[2] = command;
        frame[3] = (byte) data.length;
        System.arraycopy(data, 0, frame, 4, data.length);
        frame[4 + data.length] = checksum(frame, data.length);
        return frame;
    }

    /** A frame is whole when its length byte fits the bytes received and its checksum matches. */
    public static boolean isValid(byte[] frame) {
        if (frame == null || frame.length < 5) {
            return false;
        }
        int length = frame[3];
        return length >= 0 && frame.length == length + 5 && frame[4 + length] == checksum(frame, length);
    }

    private static void putShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private byte[] infoData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(versionMajor);
        out.write(versionMinor);
        out.write(serial, 0, serial.length);
        return out.toByteArray();
    }

    private byte[] statusData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int value : dac) {
            out.write(value);
        }
        putShort(out, targetId);
        putShort(out, batteryMillivolts);
        out.write(tracking ? 1 : 0);
        return out.toByteArray();
    }

    private byte[] paramsData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        putShort(out, tracking ? 1 : 0);
        for (Map.Entry<Integer, Integer> param : params.entrySet()) {
            out.write(param.getKey());
            putShort(out, param.getValue());
        }
        return out.toByteArray();
    }

    private byte[] eventData(int type, int channel, int delta) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(channel);
        putShort(out, delta);
        putShort(out, targetId);
        return out.toByteArray();
    }

    private ScanRecord scanRecord() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] advertisement = new byte[3 + 2 + nameBytes.length];
        advertisement[0] = 2;
        advertisement[1] = 0x01;
        advertisement[2] = 0x06;
        advertisement[3] = (byte) (nameBytes.length + 1);
        advertisement[4] = 0x09;
        System.arraycopy(nameBytes, 0, advertisement, 5, nameBytes.length);
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) advertisement);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----------------------------------------------------------------------------------------------
    // The kit's side of the link

    private static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter();
    }

    private void onGattConnection(BluetoothGatt newGatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic writeCharacteristic = new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(writeCharacteristic);
        service.addCharacteristic(notify);

        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        synchronized (this) {
            gatt = newGatt;
            notifyCharacteristic = notify;
            appCallback = shadowGatt.getGattCallback();
            shadowGatt.setGattCallback(new Link(appCallback));
        }
        // The link comes up a moment later, never inside connectGatt itself.
        main.post(() -> shadowGatt.notifyConnection(address));
    }

    /** Sits between the phone's GATT client and the app's callback: it is the kit's radio. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Link changes reach the app on the radio's thread, also when the phone closed the link itself.
                radio(() -> onConnectionStateChange(g, status, newState));
                return;
            }
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            if (!connected) {
                notifying = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD_UUID.equals(descriptor.getUuid())) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (notifying) {
                    resendUnacked();
                }
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (WRITE_UUID.equals(characteristic.getUuid())) {
                receive(characteristic.getValue().clone());
            }
            app.onCharacteristicWrite(g, characteristic, status);
        }
    }

    private void receive(byte[] frame) {
        received.add(frame);
        if (!isValid(frame)) {
            reply(frame.length > 1 ? frame[1] : 0, NACK, new byte[0]);
            return;
        }
        byte uid = frame[1];
        byte command = frame[2];
        int length = frame[3];
        switch (command) {
            case GET_INFO:
                reply(uid, INFO, infoData());
                break;
            case GET_STATUS:
                reply(uid, STATUS, statusData());
                break;
            case GET_PARAMS:
                reply(uid, PARAMS, paramsData());
                break;
            case SET_PARAMS:
                for (int i = 4; i + 2 < 4 + length; i += 3) {
                    int id = frame[i];
                    int value = (short) ((frame[i + 1] & 0xFF) | (frame[i + 2] << 8));
                    if (id == 0) {
                        tracking = value != 0;
                    } else {
                        params.put(id, value);
                    }
                }
                reply(uid, ACK, new byte[0]);
                break;
            case ACK:
                synchronized (this) {
                    unackedEvents.remove(uid);
                }
                break;
            case NACK:
                byte[] event;
                synchronized (this) {
                    event = unackedEvents.get(uid);
                }
                if (event != null) {
                    main.post(() -> notifyApp(event));
                }
                break;
            default:
                reply(uid, NACK, new byte[0]);
                break;
        }
    }

    private void reply(byte uid, byte command, byte[] data) {
        byte[] reply = frame(uid, command, data);
        main.post(() -> notifyApp(reply));
    }

    private void sendEvent(int type, int channel, int delta) {
        byte[] event;
        synchronized (this) {
            byte uid = nextEventUid;
            nextEventUid = (byte) (nextEventUid + 1 == 0 ? 1 : nextEventUid + 1);
            event = frame(uid, EVENT, eventData(type, channel, delta));
            if (type == EVENT_HIT) {
                unackedEvents.put(uid, event);
            }
        }
        main.post(() -> notifyApp(event));
        if (type == EVENT_HIT && connected) {
            main.postDelayed(() -> resendWhileUnacked(event), RESEND_MS);
        }
    }

    /** Re-sends while the link is up; after a reconnect resendUnacked starts again. */
    private void resendWhileUnacked(byte[] event) {
        synchronized (this) {
            if (!unackedEvents.containsKey(event[1]) || !connected) {
                return;
            }
        }
        notifyApp(event);
        main.postDelayed(() -> resendWhileUnacked(event), RESEND_MS);
    }

    private void resendUnacked() {
        List<byte[]> events;
        synchronized (this) {
            events = new ArrayList<>(unackedEvents.values());
        }
        for (byte[] event : events) {
            main.post(() -> notifyApp(event));
            main.postDelayed(() -> resendWhileUnacked(event), RESEND_MS);
        }
    }

    /**
     * Android runs the app's GATT callbacks on a Bluetooth (binder) thread, not on the main thread: so does the
     * kit, one callback at a time, while the main looper waits for it.
     */
    private static void radio(Runnable callback) {
        Thread thread = new Thread(callback, "kit-radio");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One notification on 6e400003 carrying one whole frame; nothing goes out before the CCCD write. */
    private void notifyApp(byte[] frame) {
        BluetoothGatt g;
        BluetoothGattCharacteristic characteristic;
        BluetoothGattCallback callback;
        synchronized (this) {
            g = gatt;
            characteristic = notifyCharacteristic;
            callback = appCallback;
        }
        if (g == null || !connected || !notifying) {
            return;
        }
        sent.add(frame);
        characteristic.setValue(frame);
        radio(() -> callback.onCharacteristicChanged(g, characteristic));
    }
}
