/*
 * Builds the negative-acknowledgement request by setting the NACK command, with toString giving a
 * label and the uid for logging.
 */
package com.pelbelia.plinkit.driver.request;

import com.pelbelia.plinkit.driver.base.BaseKitRequest;
import com.pelbelia.plinkit.driver.base.KitMessage;

public class NackKitRequest extends BaseKitRequest {
    public NackKitRequest() {
        // Passes false to the base constructor, as AckKitRequest does.
        super(false);
        // NACK is the byte 0xFF, next to ACK's 0xFE.
        setCommand(KitMessage.NACK);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Nack:");
        builder.append(System.lineSeparator());
        builder.append("Uid = ");
        builder.append(getUid());
        builder.append(System.lineSeparator());
        return builder.toString();
    }
}
