/*
 * A profile history list row that holds one name with its shot and plink totals. Its type always
 * reports as a row, never a header.
 */
package com.pelbelia.plinkit.data.local.profile;

public class ProfileHistoryRow extends ProfileHistoryListItem {

    public String name;
    public int totalShots;
    public int totalPlinks;

    public ProfileHistoryRow(String name, int totalShots, int totalPlinks) {

        this.name = name;
        this.totalShots = totalShots;
        this.totalPlinks = totalPlinks;
    }

    public String getName() {
        return name;
    }

    public int getTotalPlinks() {
        return totalPlinks;
    }

    public int getTotalShots() {
        return totalShots;
    }

    @Override
    public int getType() {
        // A list that holds mixed items can branch on this value without an instanceof check.
        return TYPE_ROW;
    }
}
