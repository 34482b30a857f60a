/*
 * Gson maps the position and plinks keys onto two int fields; a key absent from the JSON leaves
 * its field at 0.
 */
package com.pelbelia.plinkit.data.network.response;

import com.google.gson.annotations.SerializedName;

public class SeasonPositionResponse extends BaseResponse {
    @SerializedName("position")
    public int position;
    @SerializedName("plinks")
    public int plinks;

    public int getPlinks() {
        return plinks;
    }

    public int getPosition() {
        return position;
    }
}
