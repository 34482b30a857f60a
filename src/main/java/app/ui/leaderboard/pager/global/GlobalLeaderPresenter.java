/*
 * Holds a prepared global-leaderboard request plus callbacks that map request events onto the page
 * view. The Observable is built in the constructor but makes no call until something subscribes.
 * It runs on the io scheduler, delivers on the main thread and registers its Disposable through
 * addDisposable when subscribed. onSuccess passes the response's top users, users and expiry
 * straight to showLeaderBoard.
 */
package app.ui.leaderboard.pager.global;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.LeaderBoardResponse;

import app.ui.base.BasePresenter;
import app.ui.leaderboard.pager.LeaderBoardPagerPresenter;
import app.ui.leaderboard.pager.LeaderBoardPagerView;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GlobalLeaderPresenter<V extends LeaderBoardPagerView> extends BasePresenter<V> implements LeaderBoardPagerPresenter<V> {
    public final Observable<LeaderBoardResponse> globalLeaderBoard;

    /**
     * apiService is not stored in the inherited field; only the composed Observable is kept.
     */
    public GlobalLeaderPresenter(ApiService apiService) {
        globalLeaderBoard = apiService.getGlobalLeaderBoard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable);
    }

    /**
     * Loading is hidden for any notification kind, success or error.
     */
    public void onRequestEvent(Notification notification) {
        view.hideLoading();
    }

    public void onError(Throwable e) {
        view.showMessageRes(R.string.error_server);
    }

    public void onLoadingStarted(Disposable d) {
        view.showLoading();
    }

    public void onSuccess(LeaderBoardResponse leaderBoardResponse) {
        view.showLeaderBoard(leaderBoardResponse.getTopUsers(), leaderBoardResponse.getUsers(),
                leaderBoardResponse.getExpire());
    }
}
