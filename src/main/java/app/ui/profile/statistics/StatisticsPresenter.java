/*
 * Forwards the events of a profile statistics request to a StatisticsView. The loading indicator
 * shows on subscribe and hides on any event. On success five figures are shown; on failure, a
 * generic server error. No request is made here; these methods only react to the events and values
 * handed to them.
 */
package app.ui.profile.statistics;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.profile.ProfileStatisticsResponse;

import app.ui.base.BasePresenter;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

public class StatisticsPresenter<V extends StatisticsView>
        extends BasePresenter<V> implements StatisticsPresenterContract<V> {

    public StatisticsPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Copies each field out of the response and passes them in the order showStatistics declares;
     * the response must be non-null.
     */
    public void onStatisticsLoaded(ProfileStatisticsResponse statistics) {
        int favoriteGameId = statistics.getFavoriteGameId();
        int totalPlinks = statistics.getTotalPlinks();
        int totalGames = statistics.getTotalGames();
        int totalHits = statistics.getTotalHits();
        float hitsPerMinute = statistics.getHitsPerMinute();

        view.showStatistics(
            favoriteGameId,
            totalPlinks,
            totalGames,
            totalHits,
            hitsPerMinute
        );
    }

    /**
     * Shows the generic server error.
     */
    public void onStatisticsError(Throwable throwable) {
        view.showMessageRes(R.string.error_server);
    }

    /**
     * Called when the request is subscribed; the view shows its progress.
     */
    public void onLoadingStarted(Disposable disposable) {
        view.showLoading();
    }

    /**
     * Ignores the notification's kind, so the indicator hides after an item, an error or
     * completion alike.
     */
    public void onRequestEvent(Notification notification) {
        view.hideLoading();
    }
}
