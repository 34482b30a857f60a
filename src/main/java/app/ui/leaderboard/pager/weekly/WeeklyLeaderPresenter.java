/*
 * Holds a prepared weekly-leaderboard request plus callbacks that map request events onto the page
 * view. Like the global presenter, the Observable built in the constructor runs on io, delivers on
 * the main thread and registers its Disposable on subscription. There are two sets of outcome
 * callbacks: onSuccess and onLeaderBoardLoaded both pass top users, users and expiry to
 * showLeaderBoard, and onError and onLoadError both show the server-error message.
 */
package app.ui.leaderboard.pager.weekly;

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

public class WeeklyLeaderPresenter<V extends LeaderBoardPagerView> extends BasePresenter<V>
        implements LeaderBoardPagerPresenter<V> {
    /**
     * Not final, unlike the global presenter's field, so it can be reassigned after construction.
     */
    public Observable<LeaderBoardResponse> weeklyLeaderBoard;

    /**
     * apiService is used only to build the Observable and is not stored.
     */
    public WeeklyLeaderPresenter(ApiService apiService) {
        weeklyLeaderBoard = apiService.getWeeklyLeaderBoard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable);
    }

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

    /**
     * Same effect as onSuccess.
     */
    public void onLeaderBoardLoaded(LeaderBoardResponse leaderBoardResponse) {
        view.showLeaderBoard(leaderBoardResponse.getTopUsers(), leaderBoardResponse.getUsers(),
                leaderBoardResponse.getExpire());
    }

    /**
     * Same effect as onError.
     */
    public void onLoadError(Throwable e) {
        view.showMessageRes(R.string.error_server);
    }
}
