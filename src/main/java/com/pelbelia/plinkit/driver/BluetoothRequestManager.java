/*
 * Sends request payloads through one GATT write characteristic, keeping at most one payload
 * current while the rest wait in FIFO order. sendRequest queues a payload and starts writing it at
 * once when nothing is current. onRequestSent must be called after each write completes: it clears
 * current and starts the next queued payload. retryLatest resends current without touching the
 * queue. All three public methods are synchronized on the instance, since they share current and
 * queue.
 */
package com.pelbelia.plinkit.driver;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public class BluetoothRequestManager {
    public static final String TAG = BluetoothRequestManager.class.getSimpleName();

    public BluetoothGatt bluetoothGatt;
    /**
     * Payload last handed to perform and not yet confirmed by onRequestSent; null means idle.
     */
    public byte[] current;
    public Queue<byte[]> queue;

    public BluetoothGattCharacteristic writeCharacteristic;

    public BluetoothRequestManager(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic writeCharacteristic) {
        this.queue = new LinkedList<>();
        this.bluetoothGatt = bluetoothGatt;
        this.writeCharacteristic = writeCharacteristic;
    }

    private void perform(byte[] value) {
        Log.d(TAG, "Performing request " + DriverUtils.bytesToHexString(value));
        this.writeCharacteristic.setValue(value);
        // The GATT write completes asynchronously, so the next request waits for onRequestSent
        // rather than following here.
        this.bluetoothGatt.writeCharacteristic(this.writeCharacteristic);
    }

    public synchronized void onRequestSent() {
        Log.d(TAG, "Request sent successfully");
        this.current = null;

        if (this.queue.peek() != null) {
            Log.d(TAG, "Getting request from the queue");
            this.current = this.queue.poll();
            perform(this.current);
        }
        else {
            Log.d(TAG, "There is no work to do ...");
        }
    }

    public synchronized void retryLatest() {
        Log.d(TAG, "retryLatest");
        if (this.current == null) {
            Log.d(TAG, "There is no work to do ...");
        }
        else {
            perform(this.current);
        }
    }

    public synchronized void sendRequest(byte[] request) {
        Log.d(TAG, "sendRequest");

        // Enqueueing before the idle check keeps FIFO order, because the idle path takes the head
        // of the queue, not necessarily this request.
        this.queue.add(request);

        if (this.current == null) {
            this.current = this.queue.poll();
            perform(this.current);
        }
        else {
            Log.d(TAG, "Busy now... Added to the queue");
        }
    }
}
