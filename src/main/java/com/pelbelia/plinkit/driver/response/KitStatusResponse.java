/*
 * Holds a status report from the kit: a list of DAC values, the target id, battery voltage and
 * tracking flag, all as unparsed strings. Setters fill the fields, and toString lists the DAC
 * values before the scalar fields.
 */
package com.pelbelia.plinkit.driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

import java.util.List;

public class KitStatusResponse extends BaseKitResponse {
    public List<String> dacValues;
    public String targetId;
    public String batteryVoltage;
    /**
     * Kept as a string, unlike the boolean in SetKitTrackingRequest, so callers must compare text
     * rather than test a flag.
     */
    public String isTracking;

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public List<String> getDacValues() {
        return dacValues;
    }

    public String getIsTracking() {
        return isTracking;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setBatteryVoltage(String batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setDacValues(List<String> dacValues) {
        this.dacValues = dacValues;
    }

    public void setIsTracking(String isTracking) {
        this.isTracking = isTracking;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Status response:");
        builder.append(System.lineSeparator());
        // dacValues must be set before toString; two values print as DAC [0] = … and DAC [1] = …
        // ahead of targetId.
        for (int i = 0; i < dacValues.size(); i++) {
            builder.append("DAC [");
            builder.append(i);
            builder.append("] = ");
            builder.append(dacValues.get(i));
            builder.append(System.lineSeparator());
        }
        builder.append("targetId = ");
        builder.append(targetId);
        builder.append(System.lineSeparator());
        builder.append("batteryVoltage = ");
        builder.append(batteryVoltage);
        builder.append(System.lineSeparator());
        builder.append("isTracking = ");
        // No newline follows the last field, matching the event and info dumps.
        builder.append(isTracking);
        return builder.toString();
    }
}
