/*
 * Builds a SetParams request that changes only the tracking flag, sending it as a single
 * IS_TRACKING parameter.
 */
package com.pelbelia.plinkit.driver.request;

import android.util.Pair;

import com.pelbelia.plinkit.driver.base.BaseKitRequest;
import com.pelbelia.plinkit.driver.base.KitParameter;
import com.pelbelia.plinkit.driver.base.KitMessage;

public class SetKitTrackingRequest extends BaseKitRequest {
    public boolean isTracking;

    public SetKitTrackingRequest() {
        // Shares the SetParams command with SetKitParamsRequest; only the one parameter written in
        // setTracking differs.
        setCommand(KitMessage.SetParams);
    }

    public boolean isTracking() {
        return isTracking;
    }

    /**
     * Encodes true as "1" and false as "0"; assigning the public field directly writes no
     * parameter.
     */
    public void setTracking(boolean tracking) {
        isTracking = tracking;
        writeParam(new Pair<>(KitParameter.IS_TRACKING, tracking ? "1" : "0"));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Set tracking:");
        builder.append(System.lineSeparator());
        builder.append("Uid = ");
        builder.append(getUid());
        builder.append(System.lineSeparator());
        builder.append("isTracking = ");
        builder.append(isTracking);
        builder.append(System.lineSeparator());
        return builder.toString();
    }
}
