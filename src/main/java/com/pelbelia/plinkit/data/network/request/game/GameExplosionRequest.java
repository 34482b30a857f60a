/*
 * Pairs a game id with a timestamp taken from CommonUtils.currentUtcTimestamp once, when the
 * object is built.
 */
package com.pelbelia.plinkit.data.network.request.game;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

import app.ui.dimension.CommonUtils;

/**
 * Reports the explosion of game gameId.
 */
public class GameExplosionRequest extends BaseRequest {
    public String gameId;
    public String date;

    public GameExplosionRequest(String gameId) {
        this.gameId = gameId;
        this.date = CommonUtils.currentUtcTimestamp();
    }
}
