/*
 * Marks a string that should be one of these sort keys; it is dropped after compiling.
 */
package com.pelbelia.plinkit.data.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RatingSort {
    String PLINKS = "plinks";
    String DATE = "date";
}
