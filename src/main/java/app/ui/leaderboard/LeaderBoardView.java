package app.ui.leaderboard;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;

import app.ui.base.MvpView;

import java.util.List;

/**
 * Callbacks of the leaderboard screen; showLeaderBoard receives the chosen season id, the full
 * board list, the user's position and the plinks count.
 */
public interface LeaderBoardView extends MvpView {
    void openGame();
    void showLeaderBoard(String seasonId, List<LeaderBoard> leaderBoards, int position, int plinks);
    void openConnection();
    void openAttachTarget();
}
