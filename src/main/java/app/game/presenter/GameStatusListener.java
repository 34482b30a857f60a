package app.game.presenter;

import com.pelbelia.plinkit.data.network.model.RestAim;

import java.util.List;

/**
 * Every method is a one-way notification except isShotOnCorrectAim, which asks back about a single aim
 * by index.
 */
public interface GameStatusListener {
    void hideOverlay();
    boolean isShotOnCorrectAim(int index);
    void onGameStarted();
    void onGamePaused();
    void onMenuShown();
    void onGameResumed();
    void onVictory();
    void onGameOver(boolean allAimsPlinked);
    void onAimHit(int index);
    void showAimSwitchDelay(int delay);
    void showAims(List<RestAim> aims);
    void showScore(int score);
    void showBombTime(int seconds);
    void onAimFailed(int index);
    void onAimDisabled(int index);
    void onAimBroken(int index);
    void onAimFullyPlinked(int index, int aimsLeft);
}
