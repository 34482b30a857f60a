/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package driver.kit.event;

public class BleStartScanEvent {
}
