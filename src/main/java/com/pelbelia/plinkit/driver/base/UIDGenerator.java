/*
 * A static byte counter hands out uids starting at 1; after 127 it wraps to -128.
 */
package com.pelbelia.plinkit.driver.base;

public class UIDGenerator {
    public static byte uid = 1;

    public static byte getNextUID() {
        return uid++;
    }
}
