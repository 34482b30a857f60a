/*
 * Describes one aim from the game parameters: tuning values sent with it, plus hit counters and a
 * broken flag that game code changes during play. shotsToPlink is the limit for both counters:
 * reaching it in total hits disables the aim, and reaching it in correct hits marks it fully
 * plinked.
 */
package com.pelbelia.plinkit.data.network.model;

public class RestAim implements Comparable {
    public String id;
    public int index;
    public int initialDAC;
    public int maxDAC;
    public int value;
    public int tolerance;
    public int legThreshold;
    public int bombTimerOffset;
    public int shotsToPlink;

    public int totalHits;
    public int correctHits;
    public boolean broken;

    /**
     * Raw Comparable, so comparing against anything but a RestAim throws ClassCastException;
     * sorting orders aims by ascending index.
     */
    @Override
    public int compareTo(Object o) {
        return Integer.compare(getIndex(), ((RestAim) o).getIndex());
    }

    public int getBombTimerOffset() {
        return bombTimerOffset;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getInitialDAC() {
        return initialDAC;
    }

    public int getLegThreshold() {
        return legThreshold;
    }

    public int getMaxDAC() {
        return maxDAC;
    }

    public int getTolerance() {
        return tolerance;
    }

    public int getValue() {
        return value;
    }

    /**
     * With shotsToPlink 3, three hits of any kind disable the aim even if some missed; with 0 it
     * is disabled from the start.
     */
    public boolean isDisabled() {
        return totalHits >= shotsToPlink;
    }

    public boolean isFullyPlinked() {
        return correctHits >= shotsToPlink;
    }

    public boolean isBroken() {
        return broken;
    }

    public void increaseCorrectHits() {
        correctHits++;
    }

    public void increaseTotalHits() {
        this.totalHits++;
    }

    public void setBroken(boolean broken) {
        this.broken = broken;
    }
}
