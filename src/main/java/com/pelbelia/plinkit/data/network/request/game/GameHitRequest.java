/*
 * Pairs a game id and an aim id with a timestamp taken once, at construction, from
 * CommonUtils.currentUtcTimestamp.
 */
package com.pelbelia.plinkit.data.network.request.game;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

import app.ui.dimension.CommonUtils;

/**
 * Reports a hit on aim aimId in game gameId.
 */
public class GameHitRequest extends BaseRequest {
    public String gameId;
    public String aimId;
    public String date;

    public GameHitRequest(String gameId, String aimId) {
        this.gameId = gameId;
        this.aimId = aimId;
        this.date = CommonUtils.currentUtcTimestamp();
    }
}
