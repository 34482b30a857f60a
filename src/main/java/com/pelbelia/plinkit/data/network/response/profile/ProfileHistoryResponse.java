/*
 * Holds a player's history: an average plink count and games grouped into PlayDay entries, each a
 * date with its HistoryGameResult list.
 */
package com.pelbelia.plinkit.data.network.response.profile;

import com.pelbelia.plinkit.data.network.model.PlayDay;
import com.pelbelia.plinkit.data.network.response.BaseResponse;

import java.util.ArrayList;

public class ProfileHistoryResponse extends BaseResponse {
    public int averagePlinks;
    public ArrayList<PlayDay> groupedGames;

    public int getAveragePlinks() {
        return averagePlinks;
    }

    public ArrayList<PlayDay> getGroupedGames() {
        return groupedGames;
    }
}
