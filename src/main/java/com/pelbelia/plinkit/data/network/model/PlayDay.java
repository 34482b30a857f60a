/*
 * Groups the history results of one date into a list of HistoryGameResult entries.
 */
package com.pelbelia.plinkit.data.network.model;

import java.util.ArrayList;
import java.util.Date;

public class PlayDay {
    public Date date;
    public ArrayList<HistoryGameResult> games;

    public Date getDate() {
        return date;
    }

    public ArrayList<HistoryGameResult> getGames() {
        return games;
    }
}
