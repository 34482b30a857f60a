/*
 * Same shape as the pause request: a game id plus a construction-time stamp from
 * CommonUtils.currentUtcTimestamp, with no check on the id.
 */
package com.pelbelia.plinkit.data.network.request.game;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

import app.ui.dimension.CommonUtils;

/**
 * Reports the resume of game gameId.
 */
public class GameResumeRequest extends BaseRequest {
    public String gameId;
    public String date;

    public GameResumeRequest(String gameId) {
        this.gameId = gameId;
        this.date = CommonUtils.currentUtcTimestamp();
    }
}
