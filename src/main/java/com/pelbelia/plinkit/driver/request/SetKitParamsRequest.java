/*
 * Builds the SetParams request from a list of key/value pairs: setParams stores the list and
 * passes it to writeParams, and toString prints each pair.
 */
package com.pelbelia.plinkit.driver.request;

import android.util.Pair;

import com.pelbelia.plinkit.driver.base.BaseKitRequest;
import com.pelbelia.plinkit.driver.base.KitMessage;

import java.util.ArrayList;

public class SetKitParamsRequest extends BaseKitRequest {
    /**
     * Starts as an empty list, so toString works even before setParams is called.
     */
    public ArrayList<Pair<String, String>> params = new ArrayList<>();

    public SetKitParamsRequest() {
        setCommand(KitMessage.SetParams);
    }

    public ArrayList<Pair<String, String>> getParams() {
        return params;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show in toString but are not
     * passed to writeParams again.
     */
    public void setParams(ArrayList<Pair<String, String>> params) {
        this.params = params;
        writeParams(params);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Parameters:");
        builder.append(System.lineSeparator());
        builder.append("Uid = ");
        builder.append(getUid());
        builder.append(System.lineSeparator());
        // Requires params to be non-null; a pair ("a","1") prints as Parameter [a] = 1.
        for (Pair<String, String> param : params) {
            builder.append("Parameter [");
            builder.append(param.first);
            builder.append("] = ");
            builder.append(param.second);
            builder.append(System.lineSeparator());
        }
        return builder.toString();
    }
}
