package app.ui.leaderboard.pager.global;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.LeaderBoardResponse;

import app.ui.base.BasePresenter;
import app.ui.leaderboard.pager.LeaderBoardPagerPresenter;
import app.ui.leaderboard.pager.LeaderBoardPagerView;

import l.c.h_2;
import l.c.i_2;
import l.c.r.b.a;
import l.c.s.c;

public class GlobalLeaderPresenter<V extends LeaderBoardPagerView> extends BasePresenter<V> implements LeaderBoardPagerPresenter<V> {
    /**
     * Built once in the constructor, so every reader shares the same request chain.
     */
    public final i_2<LeaderBoardResponse> globalLeaderBoard;

    public GlobalLeaderPresenter(ApiService apiService) {
        globalLeaderBoard = apiService.getGlobalLeaderBoard()
                .b(l.c.x.a.c)
                .a(a.a())
                .a(this::addDisposable);
    }

    public void onSubscribe(h_2 d) {
        view.showLoading();
    }

    /**
     * Every error shows the same server message, whatever the cause.
     */
    public void onError(Throwable e) {
        view.showMessageRes(R.string.error_server);
    }

    public void onLoadingStarted(c d) {
        view.onLogoutStarted();
    }

    /**
     * Passes the response fields straight through without checking them.
     */
    public void onSuccess(LeaderBoardResponse leaderBoardResponse) {
        view.showLeaderBoard(leaderBoardResponse.getTopUsers(), leaderBoardResponse.getUsers(),
                leaderBoardResponse.getExpire());
    }
}
