/*
 * Marker event with no payload, unlike the response-holding events in this package.
 */
package driver.response;

public class KitConnectedEvent {
}
