/*
 * Marks a game as finished by carrying its id, whether it was fully plinked, and a date string.
 */
package com.pelbelia.plinkit.data.network.request.game;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

import app.ui.dimension.CommonUtils;

public class GameFinishRequest extends BaseRequest {
    public String gameId;
    public String date;
    public boolean isFullyPlinked;

    public GameFinishRequest(String gameId, boolean isFullyPlinked) {
        this.gameId = gameId;
        this.isFullyPlinked = isFullyPlinked;
        // The timestamp is taken at construction, so date records when this object was built
        // unless setDate overwrites it.
        this.date = CommonUtils.currentUtcTimestamp();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFullyPlinked(boolean fullyPlinked) {
        isFullyPlinked = fullyPlinked;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
