/*
 * Event type values as decimal strings, in the form convert produces from the event type byte.
 */
package com.pelbelia.plinkit.driver.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KitEventType {
    String EVENT_HIT = "1";
    String EVENT_TARGET_CHANGED = "2";
}
