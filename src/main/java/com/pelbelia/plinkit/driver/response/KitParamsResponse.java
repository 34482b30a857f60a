/*
 * Holds the parameter list returned by the kit as key/value string pairs, printed one pair per
 * line.
 */
package com.pelbelia.plinkit.driver.response;

import android.util.Pair;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

import java.util.ArrayList;

public class KitParamsResponse extends BaseKitResponse {
    /**
     * Has no default, so setParams must be called before toString.
     */
    public ArrayList<Pair<String, String>> params;

    public ArrayList<Pair<String, String>> getParams() {
        return params;
    }

    public void setParams(ArrayList<Pair<String, String>> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Parameters response:");
        builder.append(System.lineSeparator());
        // Each pair prints as Parameter [key] = value; for example ("a","3") gives Parameter [a] =
        // 3.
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
