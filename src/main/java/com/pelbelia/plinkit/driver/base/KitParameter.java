/*
 * Parameter ids as decimal strings. writeParam and writeParams parse them into the id byte of each
 * entry, and ParamsResponse returns ids in the same form, so they compare with equals.
 */
package com.pelbelia.plinkit.driver.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KitParameter {
    /**
     * Ids run from 0 to 16, which fits the signed id byte.
     */
    String IS_TRACKING = "0";
    String FILTER_FACTOR = "1";
    String TIME_BETWEEN_HITS = "2";
    String START_HIT = "3";
    String HIT_RUMP_UP = "4";
    String RAMP_AS_SAMPLES = "5";
    String HIT_IN_PROGRESS_MAX_TIME = "6";
    String RAMP_AS_STOPPED = "7";
    String HIT_IN_PROGRESS_SAMPLES = "8";
    String MINIMUM_HIT = "9";
    String IS_AUTO_TUNE = "10";
    String DELAY_BETWEEN_TUNE = "11";
    String AUTO_TUNE_MAXIMUM = "12";
    String DEBUG_LEVEL = "13";
    String ATTACH_STAND_BY_TIMEOUT = "14";
    String DETACH_STAND_BY_TIMEOUT = "15";
    String TRACKING_TIMEOUT = "16";
}
