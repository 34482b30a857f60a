/*
 * Holds a finished game's results as GameScore entries for time, actions, full plinks and the
 * player's score, plus int counts of starting plinks and total hits.
 */
package com.pelbelia.plinkit.data.network.response.game;

import com.pelbelia.plinkit.data.local.GameScore;

public class GameFinishResponse {
    public GameScore gameTime;
    public GameScore actions;
    public int startPlinks;
    public GameScore fullyPlinked;
    public int totalHits;
    public GameScore yourScore;

    /**
     * actions is the only field with a setter; the other fields are read through getters, though
     * they stay public.
     */
    public void setActions(GameScore actions) {
        this.actions = actions;
    }

    public GameScore getActions() {
        return actions;
    }

    public GameScore getFullyPlinked() {
        return fullyPlinked;
    }

    public GameScore getGameTime() {
        return gameTime;
    }

    public int getStartPlinks() {
        return startPlinks;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public GameScore getYourScore() {
        return yourScore;
    }
}
