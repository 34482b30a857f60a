/*
 * Payload-free marker event; BluetoothActivity clears waitingForKit when it receives one.
 */
package driver.gatt;

public class GattConnectEvent {
}
