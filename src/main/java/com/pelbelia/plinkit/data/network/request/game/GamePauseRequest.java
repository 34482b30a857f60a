/*
 * Pairs a game id with the time the object was built, from CommonUtils.currentUtcTimestamp; the id
 * is not checked for null.
 */
package com.pelbelia.plinkit.data.network.request.game;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

import app.ui.dimension.CommonUtils;

/**
 * Reports the pause of game gameId.
 */
public class GamePauseRequest extends BaseRequest {
    public String gameId;
    public String date;

    public GamePauseRequest(String gameId) {
        this.gameId = gameId;
        this.date = CommonUtils.currentUtcTimestamp();
    }
}
