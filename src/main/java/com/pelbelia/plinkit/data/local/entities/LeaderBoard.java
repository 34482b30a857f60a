/*
 * Plain mutable holder of a leaderboard's id, name, current season id and expiry date; the empty
 * constructor builds it blank, and the setters or the public fields fill it in.
 */
package com.pelbelia.plinkit.data.local.entities;

import java.util.Date;

/**
 * Row of table LeaderBoard; also the JSON element of GET leaderboards.
 */
public class LeaderBoard {
    public String id;
    public String currentSeasonId;
    public String name;
    public Date expire;

    public LeaderBoard() {
    }

    public String getCurrentSeasonId() {
        return currentSeasonId;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this entity's
     * expiry too; null until set.
     */
    public Date getExpire() {
        return expire;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCurrentSeasonId(String currentSeasonId) {
        this.currentSeasonId = currentSeasonId;
    }

    public void setExpire(Date expire) {
        this.expire = expire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
