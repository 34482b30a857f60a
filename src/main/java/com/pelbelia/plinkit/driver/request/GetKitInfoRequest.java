/*
 * Builds the request asking the kit for its info: it sets only the GetInfo command with no
 * payload, and toString renders a label and the uid.
 */
package com.pelbelia.plinkit.driver.request;

import com.pelbelia.plinkit.driver.base.BaseKitRequest;
import com.pelbelia.plinkit.driver.base.KitMessage;

public class GetKitInfoRequest extends BaseKitRequest {
    public GetKitInfoRequest() {
        setCommand(KitMessage.GetInfo);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Get info:");
        builder.append(System.lineSeparator());
        builder.append("Uid = ");
        builder.append(getUid());
        builder.append(System.lineSeparator());
        return builder.toString();
    }
}
