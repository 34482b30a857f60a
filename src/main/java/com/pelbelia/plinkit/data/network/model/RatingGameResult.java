/*
 * Holds one rated game's name, date and plink total, returned by plain getters.
 */
package com.pelbelia.plinkit.data.network.model;

import java.util.Date;

public class RatingGameResult {
    public String name;
    public Date date;
    public int totalPlinks;

    public Date getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getTotalPlinks() {
        return totalPlinks;
    }
}
