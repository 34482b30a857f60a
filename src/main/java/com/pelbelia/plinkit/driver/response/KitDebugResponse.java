/*
 * Holds a debug reading from the kit: a timestamp plus raw and filtered value lists, all unparsed
 * strings, filled through setters and printed by toString. The two lists are separate and printed
 * one after the other.
 */
package com.pelbelia.plinkit.driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

import java.util.List;

public class KitDebugResponse extends BaseKitResponse {
    public String timestamp;
    public List<String> rawValues;
    public List<String> filteredValues;

    public List<String> getFilteredValues() {
        return filteredValues;
    }

    public List<String> getRawValues() {
        return rawValues;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setFilteredValues(List<String> filteredValues) {
        this.filteredValues = filteredValues;
    }

    public void setRawValues(List<String> rawValues) {
        this.rawValues = rawValues;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Debug response:");
        builder.append(System.lineSeparator());
        builder.append("Timestamp: ");
        builder.append(getTimestamp());
        builder.append(System.lineSeparator());
        // Both lists must be set before toString is called; each entry prints with its index, so
        // raw values ["12","15"] give Raw value [0]: 12 and Raw value [1]: 15.
        for (int i = 0; i < rawValues.size(); i++) {
            builder.append("Raw value [");
            builder.append(i);
            builder.append("]: ");
            builder.append(rawValues.get(i));
            builder.append(System.lineSeparator());
        }
        // Filtered values are numbered from 0 again after all raw values, so the two lists may
        // differ in length.
        for (int i = 0; i < filteredValues.size(); i++) {
            builder.append("Filtered value [");
            builder.append(i);
            builder.append("]: ");
            builder.append(filteredValues.get(i));
            builder.append(System.lineSeparator());
        }
        return builder.toString();
    }
}
