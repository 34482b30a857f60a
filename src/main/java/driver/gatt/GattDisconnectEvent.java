/*
 * Payload-free marker event; BluetoothActivity shows a pairing error or starts a rescan on
 * receipt.
 */
package driver.gatt;

public class GattDisconnectEvent {
}
