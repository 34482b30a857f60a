/*
 * Holds a player's totals of games, plinks and hits, a hits-per-minute rate and a favourite game
 * id, all returned by plain getters.
 */
package com.pelbelia.plinkit.data.network.response.profile;

import com.pelbelia.plinkit.data.network.response.BaseResponse;

public class ProfileStatisticsResponse extends BaseResponse {
    public int totalGames;
    public int totalPlinks;
    public int totalHits;
    /**
     * The only float field, since it is a rate rather than a count.
     */
    public float hitsPerMinute;
    public int favoriteGameId;

    public int getFavoriteGameId() {
        return favoriteGameId;
    }

    public float getHitsPerMinute() {
        return hitsPerMinute;
    }

    public int getTotalGames() {
        return totalGames;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public int getTotalPlinks() {
        return totalPlinks;
    }
}
