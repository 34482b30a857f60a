/*
 * Loads the rating for one nickname from the API and passes the average plinks and the game list
 * to a RatingView. The request runs on the io scheduler. Results come back on the Android main
 * thread. The loading indicator shows when the request is subscribed and hides on each later
 * event.
 */
package app.ui.profile.rating;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.model.RatingGameResult;

import app.ui.base.BasePresenter;

import java.util.ArrayList;

import io.reactivex.Notification;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RatingPresenter<V extends RatingView>
        extends BasePresenter<V> implements RatingPresenterContract<V> {

    /**
     * apiService and view come from BasePresenter; view must be non-null whenever any callback
     * below fires.
     */
    public RatingPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Registers the whole subscription through addDisposable. Network errors go through
     * handleNetworkError, and the final error callback shows R.string.error_server.
     */
    public void loadRating(String nickname) {
        // doOnEach sits after observeOn, so hideLoading runs on the main thread and, for an item,
        // before showRating in subscribe.
        addDisposable(
            apiService.getProfileRating(nickname, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this::handleNetworkError)
                .doOnSubscribe(disposable -> view.showLoading())
                .doOnEach((Consumer<Notification>) it -> view.hideLoading())
                .subscribe(it -> {
                    int averagePlinks = it.getAveragePlinks();
                    ArrayList<RatingGameResult> games = it.getGames();
                    view.showRating(averagePlinks, games);
                }, error -> view.showMessageRes(R.string.error_server))
        );
    }
}
