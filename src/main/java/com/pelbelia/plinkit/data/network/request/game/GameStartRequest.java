/*
 * Carries a game type id and a date string stamped by CommonUtils.currentUtcTimestamp() at
 * construction; either can be replaced through its setter before use.
 */
package com.pelbelia.plinkit.data.network.request.game;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

import app.ui.dimension.CommonUtils;

public class GameStartRequest extends BaseRequest {
    public int gameTypeId;
    public String date;

    public GameStartRequest(int gameTypeId) {
        this.gameTypeId = gameTypeId;
        this.date = CommonUtils.currentUtcTimestamp();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
    }
}
