/*
 * Lists what the game screen must do for the presenter: show aims, parameters, scores, the bomb
 * countdown, results and warnings, and start the game. GamePresenterImpl calls showAimList,
 * showAimSwitchDelay, showParameters and startGame in that order during setup. showBombTime
 * receives the timer's long value.
 */
package app.game.presenter;

import com.pelbelia.plinkit.data.local.GameScore;
import com.pelbelia.plinkit.data.network.model.KitRestParam;
import com.pelbelia.plinkit.data.network.model.RestAim;

import app.ui.base.MvpView;

import java.util.List;

public interface GameView extends MvpView {


    void showAimBroken(int aimIndex);

    /**
     * Show an aim as fully plinked
     * @param aimIndex
     * @param aimsLeft
     */
    void showAimFullyPlinked(int aimIndex, int aimsLeft);

    void showResults(int startPlinks, GameScore yourScore, GameScore fullyPlinked, GameScore gameTime, GameScore actions, int gameMode, int totalHits);

    void showBombTime(long duration);

    void showParameters(List<KitRestParam> params);

    void showAimList(List<RestAim> aims);

    void showAimDisabled(int aimIndex);

    void showAimSwitchDelay(int delay);

    void showScore(int score);

    void showAimHit(int aimIndex);

    void disableAim(int aimIndex);

    void showGameOver();

    void showEarphoneWarning();

    void showLoadError();

    void startGame();
}
