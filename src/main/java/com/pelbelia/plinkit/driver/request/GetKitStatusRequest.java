/*
 * Builds the status request, carrying a refresh flag as its data once setRefresh is called.
 */
package com.pelbelia.plinkit.driver.request;

import com.pelbelia.plinkit.driver.base.BaseKitRequest;
import com.pelbelia.plinkit.driver.base.KitMessage;

public class GetKitStatusRequest extends BaseKitRequest {
    public boolean refresh;

    public GetKitStatusRequest() {
        setCommand(KitMessage.GetStatus);
    }

    public boolean isRefresh() {
        return refresh;
    }

    /**
     * Keeps the field and the data in step, sending true as "1" and false as "0"; assigning the
     * public field directly skips writeData.
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
        writeData(refresh ? "1" : "0");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Get status:");
        builder.append(System.lineSeparator());
        builder.append("Uid = ");
        builder.append(getUid());
        builder.append(System.lineSeparator());
        builder.append("refresh = ");
        builder.append(refresh);
        builder.append(System.lineSeparator());
        return builder.toString();
    }
}
