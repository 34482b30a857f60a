/*
 * Builds the request asking the kit for its parameters: it sets only the GetParams command, writes
 * no payload, and toString renders a label and the uid.
 */
package com.pelbelia.plinkit.driver.request;

import com.pelbelia.plinkit.driver.base.BaseKitRequest;
import com.pelbelia.plinkit.driver.base.KitMessage;

public class GetKitParamsRequest extends BaseKitRequest {
    public GetKitParamsRequest() {
        setCommand(KitMessage.GetParams);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Get params:");
        builder.append(System.lineSeparator());
        builder.append("Uid = ");
        builder.append(getUid());
        builder.append(System.lineSeparator());
        return builder.toString();
    }
}
