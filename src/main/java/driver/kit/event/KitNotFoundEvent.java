/*
 * Marker event; BluetoothActivity shows kit-not-found only while waitingForKit is true.
 */
package driver.kit.event;

public class KitNotFoundEvent {
}
