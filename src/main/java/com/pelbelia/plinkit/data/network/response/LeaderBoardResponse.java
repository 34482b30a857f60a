/*
 * Maps a leaderboard reply through Gson: a list of top users, a list of users and an expiration
 * date.
 */
package com.pelbelia.plinkit.data.network.response;

import com.pelbelia.plinkit.data.network.model.LeaderBoardUser;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class LeaderBoardResponse extends BaseResponse {
    @SerializedName("topUsers")
    public List<LeaderBoardUser> topUsers;
    @SerializedName("users")
    public List<LeaderBoardUser> users;
    /**
     * The JSON key expirationDate differs from the field name expire, so renaming either side
     * needs this annotation kept in sync.
     */
    @SerializedName("expirationDate")
    public Date expire;

    public Date getExpire() {
        return expire;
    }

    public List<LeaderBoardUser> getTopUsers() {
        return topUsers;
    }

    public List<LeaderBoardUser> getUsers() {
        return users;
    }
}
