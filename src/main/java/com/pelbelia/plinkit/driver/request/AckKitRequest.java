/*
 * Builds the acknowledgement request by setting the ACK command, and toString prints a label and
 * the uid on separate lines.
 */
package com.pelbelia.plinkit.driver.request;

import com.pelbelia.plinkit.driver.base.BaseKitRequest;
import com.pelbelia.plinkit.driver.base.KitMessage;

public class AckKitRequest extends BaseKitRequest {
    public AckKitRequest() {
        // Unlike the info, params and status requests, this one passes false to the base
        // constructor.
        super(false);
        // ACK is the byte 0xFE.
        setCommand(KitMessage.ACK);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Ack:");
        builder.append(System.lineSeparator());
        builder.append("Uid = ");
        builder.append(getUid());
        builder.append(System.lineSeparator());
        return builder.toString();
    }
}
