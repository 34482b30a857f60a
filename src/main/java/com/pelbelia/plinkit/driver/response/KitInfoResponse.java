/*
 * Holds the kit's identity: major and minor version numbers plus a serial number string, filled
 * through setters and printed by toString.
 */
package com.pelbelia.plinkit.driver.response;

import com.pelbelia.plinkit.driver.base.BaseKitResponse;

public class KitInfoResponse extends BaseKitResponse {
    /**
     * The version fields default to 0 when never set, so an unset response prints versionMajor = 0
     * and versionMinor = 0.
     */
    public int versionMajor;
    public int versionMinor;
    public String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getVersionMajor() {
        return versionMajor;
    }

    public int getVersionMinor() {
        return versionMinor;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setVersionMajor(int versionMajor) {
        this.versionMajor = versionMajor;
    }

    public void setVersionMinor(int versionMinor) {
        this.versionMinor = versionMinor;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Info response:");
        builder.append(System.lineSeparator());
        builder.append("versionMajor = ");
        builder.append(versionMajor);
        builder.append(System.lineSeparator());
        builder.append("versionMinor = ");
        builder.append(versionMinor);
        builder.append(System.lineSeparator());
        builder.append("serialNumber = ");
        // A null serialNumber prints as "null", and no newline follows it.
        builder.append(serialNumber);
        return builder.toString();
    }
}
