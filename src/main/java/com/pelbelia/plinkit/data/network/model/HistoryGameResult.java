/*
 * Holds one game's name together with its plink and shot totals, returned by plain getters over
 * public fields.
 */
package com.pelbelia.plinkit.data.network.model;

public class HistoryGameResult {
    public String name;
    public int totalPlinks;
    public int totalShots;

    public String getName() {
        return name;
    }

    public int getTotalPlinks() {
        return totalPlinks;
    }

    public int getTotalShots() {
        return totalShots;
    }
}
