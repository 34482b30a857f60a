/*
 * View for one leaderboard page: top users and the remaining users, shown with the board's expiry
 * date.
 */
package app.ui.leaderboard.pager;

import com.pelbelia.plinkit.data.network.model.LeaderBoardUser;

import app.ui.base.MvpView;

import java.util.Date;
import java.util.List;

public interface LeaderBoardPagerView extends MvpView {
    void showLeaderBoard(List<LeaderBoardUser> topUsers, List<LeaderBoardUser> users, Date expire);
}
