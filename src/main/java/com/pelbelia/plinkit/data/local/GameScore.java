/*
 * Pairs a score value with its reward as public ints set in the constructor and read through
 * getters.
 */
package com.pelbelia.plinkit.data.local;

public class GameScore {
    public int value;
    public int reward;

    public GameScore(int value, int reward) {
        this.value = value;
        this.reward = reward;
    }

    public int getReward() {
        return reward;
    }

    public int getValue() {
        return value;
    }

}
