/*
 * Turns bytes into uppercase hex, two digits per byte with no separator, and returns null for an
 * empty array instead of an empty string.
 */
package com.pelbelia.plinkit.driver;

public class DriverUtils {
    public static String byteToHexString(byte value) {
        // A negative byte prints as its unsigned value, so (byte) -1 gives "FF".
        return String.format("%02X", value);
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte value : bytes) {
            stringBuilder.append(byteToHexString(value));
        }

        if (stringBuilder.length() == 0) {
            return null;
        }

        return stringBuilder.toString().trim();
    }
}
