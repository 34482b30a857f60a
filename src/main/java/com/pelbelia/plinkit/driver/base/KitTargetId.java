/*
 * Target ids as ints. Status and event responses deliver the target id as a signed short in
 * decimal string form, so 2033 arrives as "2033". Every value fits a short.
 */
package com.pelbelia.plinkit.driver.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KitTargetId {
    int TARGET_UNDEFINED = 0;
    int TARGET_ZOMBIE = 1;
    int TARGET_TERRORIST = 2;
    int TARGET_BALLOONS = 3;
    int TARGET_VIRUS = 4;
    int TARGET_ZOMBIE_SIMULATOR = 2033;
    int TARGET_TERRORIST_SIMULATOR = 2035;
    int TARGET_BALLOONS_SIMULATOR = 2037;
    int TARGET_VIRUS_SIMULATOR = 2039;
}
