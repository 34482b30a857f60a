package app.game.presenter;

import com.pelbelia.plinkit.data.local.GameScore;
import com.pelbelia.plinkit.data.network.model.KitRestParam;
import com.pelbelia.plinkit.data.network.model.RestAim;

import app.ui.base.MvpView;

import java.util.List;

public interface GameView extends MvpView {


    void showCountdown(int i);

    /**
     * Show the game time left
     * @param timeOutSec
     * @param timeOutMs
     */
    void showTimeLeftDisplay(int timeOutSec, int timeOutMs);

    /**
     * Only called when finishGame gets true. Actions is never null by then.
     */
    void showResults(int startPlinks, GameScore yourScore, GameScore fullyPlinked, GameScore gameTime, GameScore actions, int gameMode, int totalHits);

    /**
     * Receives 0 when the bomb timer runs out, just before a new countdown starts.
     */
    void showBombTime(long duration);

    void showParameters(List<KitRestParam> list);

    void showAimList(List<RestAim> list);

    void showStartCountdown(int seconds);

    void showAimSwitchDelay(int périodeAffichageBand);

    void showWarning(int stringId);

    void showAimIndex(int dialogId);

    void showMessage(int messageId);

    void showGameOver();

    void showEarphoneWarning();

    void showLoadError();

    void startGame();
}
