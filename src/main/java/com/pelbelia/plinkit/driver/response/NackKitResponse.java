/*
 * Represents a negative acknowledgement from the kit, printed as a fixed label.
 */
package com.pelbelia.plinkit.driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class NackKitResponse extends BaseKitResponse {
    @Override
    public String toString() {
        return "NACK response";
    }
}
