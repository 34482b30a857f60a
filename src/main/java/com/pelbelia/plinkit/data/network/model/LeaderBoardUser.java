/*
 * Carries one leaderboard entry: a nickname, a picture URL, a plink count, a position, and a flag
 * marking the entry as the current user.
 */
package com.pelbelia.plinkit.data.network.model;

public class LeaderBoardUser {
    public String nickname;
    public String pictureUrl;
    public int plinks;
    public int position;
    public boolean isYou;

    public String getNickname() {
        return nickname;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPlinks() {
        return plinks;
    }

    public int getPosition() {
        return position;
    }

    public boolean isYou() {
        return isYou;
    }
}
