package app.ui.profile.statistics;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.profile.ProfileStatisticsResponse;

import app.ui.base.BasePresenter;

import l.c.h_2;
import l.c.s.c;

public class StatisticsPresenter<V extends StatisticsView>
        extends BasePresenter<V> implements StatisticsPresenterContract<V> {

    public ApiService apiService;

    public StatisticsPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Argument order must match showStatistics. Four ints share a type, so swapping two of them
     * still compiles.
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
     * Shows the generic server error. Unlike onError, it does not start logout.
     */
    public void onStatisticsError(Throwable throwable) {
        view.showMessageRes(R.string.error_server);
    }

    /**
     * Errors routed here start logout on the view instead of showing a message.
     */
    public void onError(c throwable) {
        view.onLogoutStarted();
    }

    public void onSubscribe(h_2 disposable) {
        view.showLoading();
    }
}
