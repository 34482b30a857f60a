/*
 * Mutable leaderboard row holding rating, user name, picture URL, plinks count and an isYou flag.
 * It has the same fields as TopUserLeaderBoardInfo, but the two classes are unrelated, so values
 * must be copied field by field to pass between them.
 */
package com.pelbelia.plinkit.data.local;

public class UserLeaderBoardInfo {

    public int rating;
    public String userName;
    public String pictureUrl;
    /**
     * Read through isYou() and written through setYou, following the boolean accessor naming
     * pattern.
     */
    public boolean isYou;
    public int plinks;

    /**
     * Stores every argument as given; nothing checks the name or picture URL for null or the
     * numbers for range.
     */
    public UserLeaderBoardInfo(int rating, String userName, String pictureUrl, boolean isYou, int plinks) {
        this.rating = rating;
        this.userName = userName;
        this.pictureUrl = pictureUrl;
        this.isYou = isYou;
        this.plinks = plinks;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPlinks() {
        return plinks;
    }

    public int getRating() {
        return rating;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isYou() {
        return isYou;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPlinks(int plinks) {
        this.plinks = plinks;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYou(boolean you) {
        isYou = you;
    }
}
