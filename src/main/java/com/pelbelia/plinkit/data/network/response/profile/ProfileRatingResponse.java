/*
 * Holds rated game results, each with a name, date and plink total, together with an average plink
 * count.
 */
package com.pelbelia.plinkit.data.network.response.profile;

import com.pelbelia.plinkit.data.network.model.RatingGameResult;
import com.pelbelia.plinkit.data.network.response.BaseResponse;

import java.util.ArrayList;

public class ProfileRatingResponse extends BaseResponse {
    public ArrayList<RatingGameResult> games;
    public int averagePlinks;

    public int getAveragePlinks() {
        return averagePlinks;
    }

    public ArrayList<RatingGameResult> getGames() {
        return games;
    }
}
