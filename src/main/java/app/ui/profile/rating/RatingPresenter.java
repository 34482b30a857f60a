package app.ui.profile.rating;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.model.RatingGameResult;

import app.ui.base.BasePresenter;

import java.util.ArrayList;

import l.c.h_2;
import l.c.m_2;
import l.c.r.b.a;
import l.c.u.c;

public class RatingPresenter<V extends RatingView>
        extends BasePresenter<V> implements RatingPresenterContract<V> {

    public ApiService apiService;

    public RatingPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Registers the whole subscription through addDisposable. One error handler starts logout on
     * the view, and the final error callback shows R.string.error_server.
     */
    public void loadRating(String nickname) {
        addDisposable(
            apiService.getProfileRating(nickname, 100)
                .b(l.c.x.a.c)
                .a(a.a())
                .a((m_2<?, ?>) this::addDisposable)
                .c(throwable -> view.onLogoutStarted())
                .a((c<h_2>) it -> view.showLoading())
                .a(it -> {
                    // The average plinks and the game list from the same response reach the view
                    // in one call.
                    int averagePlinks = it.getAveragePlinks();
                    ArrayList<RatingGameResult> games = it.getGames();
                    view.showRating(averagePlinks, games);
                }, error -> view.showMessageRes(R.string.error_server))
        );
    }
}
