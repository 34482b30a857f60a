/*
 * Shows a player's profile statistics: the favourite game's picture, name and coloured
 * placeholder, plus the plinks, games, hits and hpm values. initViews builds a StatisticsPresenter
 * from the hosting activity's component and points the presenter's view back at this fragment.
 * onStart then requests the statistics through the presenter's apiService and hands the loading
 * start, every stream event, the result and any error to the presenter. showStatistics is the
 * StatisticsView callback that writes values into the views that
 * ProfileStatisticsFragment_ViewBinding fills. onStart and showStatistics read presenter and
 * pagerListener without null checks, so both must be set before either runs.
 */
package com.pelbelia.plinkit.ui.profile.statistics;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.profile.ProfileStatisticsResponse;
import com.pelbelia.plinkit.driver.base.KitTargetId;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.base.BaseFragment;

import app.di.AppComponentImpl;
import ui.profile.ProfilePagerListener;
import app.ui.profile.statistics.StatisticsPresenter;
import app.ui.profile.statistics.StatisticsView;

import io.reactivex.Notification;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProfileStatisticsFragment extends BaseFragment implements StatisticsView {

    @BindView(R.id.iv_favourite_game)
    public AppCompatImageView ivFavouriteGame;

    @BindView(R.id.iv_red_placeholder)
    public AppCompatImageView ivRedPlaceholder;

    @BindView(R.id.iv_grey_placeholder)
    public AppCompatImageView ivGreyPlaceholder;

    @BindView(R.id.tv_favourite_game)
    public AppCompatTextView tvFavouriteGame;

    @BindView(R.id.tv_plinks)
    public AppCompatTextView tvPlinks;

    @BindView(R.id.tv_hpm)
    public AppCompatTextView tvHpm;

    @BindView(R.id.tv_hits)
    public AppCompatTextView tvHits;

    @BindView(R.id.tv_games)
    public AppCompatTextView tvGames;

    @BindDrawable(R.drawable.img_statistics_zombie)
    public Drawable zombieDrawable;

    @BindDrawable(R.drawable.img_statistics_balloons)
    public Drawable balloonsDrawable;

    @BindDrawable(R.drawable.img_statistics_terrorist)
    public Drawable terroristDrawable;

    @BindDrawable(R.drawable.img_statistics_virus)
    public Drawable virusDrawable;

    /**
     * Set by initViews; onStart dereferences it with no null check.
     */
    public StatisticsPresenter<ProfileStatisticsFragment> presenter;

    /**
     * Nothing in this class assigns it, and showStatistics calls it with no null check, so it has
     * to be set before statistics are shown.
     */
    public ProfilePagerListener pagerListener;

    @Override
    public void showStatistics(int gameType, int plinks, int games, int hits, float hpm) {
        // The empty-profile panel replaces the pager exactly when the games count is zero.
        pagerListener.setEmptyProfileVisible(games == 0);

        // If gameType matches no case below, these defaults reach the views: the image view gets
        // no drawable, the name text is blank, and both placeholders stay hidden.
        Drawable gameTypeImage = null;
        String gameTypeName = "";

        // Two codes map to each game: 1 and 2033 to zombie, 2 and 2035 to terrorist, 3 and 2037 to
        // balloons, and 4 and 2039 to virus. Zombie and terrorist show the red placeholder;
        // balloons and virus show the grey one.
        // Both are hidden first, so only the placeholder of this game shows.
        ivRedPlaceholder.setVisibility(View.GONE);
        ivGreyPlaceholder.setVisibility(View.GONE);
        switch (gameType) {
            case KitTargetId.TARGET_ZOMBIE:
                gameTypeImage = zombieDrawable;
                ivRedPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_zombie);
                break;
            case KitTargetId.TARGET_BALLOONS:
                gameTypeImage = balloonsDrawable;
                ivGreyPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_balloons);
                break;
            case KitTargetId.TARGET_TERRORIST:
                gameTypeImage = terroristDrawable;
                ivRedPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_terrorist);
                break;
            case KitTargetId.TARGET_VIRUS:
                gameTypeImage = virusDrawable;
                ivGreyPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_virus);
                break;
            // The simulator codes reuse the drawable, placeholder and name of their game. For
            // example, TARGET_BALLOONS_SIMULATOR shows the balloons picture, the grey placeholder
            // and the balloons name, just as TARGET_BALLOONS does.
            case KitTargetId.TARGET_BALLOONS_SIMULATOR:
                gameTypeImage = balloonsDrawable;
                ivGreyPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_balloons);
                break;
            case KitTargetId.TARGET_VIRUS_SIMULATOR:
                gameTypeImage = virusDrawable;
                ivGreyPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_virus);
                break;
            case KitTargetId.TARGET_TERRORIST_SIMULATOR:
                gameTypeImage = terroristDrawable;
                ivRedPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_terrorist);
                break;
            case KitTargetId.TARGET_ZOMBIE_SIMULATOR:
                gameTypeImage = zombieDrawable;
                ivRedPlaceholder.setVisibility(View.VISIBLE);
                gameTypeName = getString(R.string.game_type_zombie);
                break;
        }

        tvFavouriteGame.setText(gameTypeName);
        ivFavouriteGame.setImageDrawable(gameTypeImage);
        tvPlinks.setText(String.valueOf(plinks));
        // String.valueOf(float) uses Java's float formatting, so an hpm of 3f shows as "3.0" and
        // 12.5f as "12.5".
        tvHpm.setText(String.valueOf(hpm));
        tvHits.setText(String.valueOf(hits));
        tvGames.setText(String.valueOf(games));
    }

    // Requests the profile statistics and passes every stage of the request to the presenter
    @Override
    public void onStart() {
        super.onStart();
        // The lambdas capture this local, so the whole request talks to the presenter that existed
        // when onStart began.
        StatisticsPresenter presenter = this.presenter;
        // subscribeOn(Schedulers.io()) runs the request off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) moves every later step, including the
        // presenter callbacks, onto the main thread where views may be touched. The subscription
        // goes into the presenter's disposables.
        presenter.addDisposable(presenter.apiService.getProfileStatistics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose((ObservableTransformer<Object, Object>) upstream -> {
            // This compose step comes after observeOn, so the stream handed to handleNetworkError
            // already emits on the main thread.
            return presenter.handleNetworkError(upstream);
        }).doOnSubscribe(disposable -> presenter.onLoadingStarted(disposable)).doOnEach((io.reactivex.functions.Consumer<Notification>) notification -> {
            // doOnEach runs before the subscriber. On failure, onRequestEvent sees the error
            // notification before onStatisticsError gets the throwable. On success, it sees the
            // item and then the completion.
            presenter.onRequestEvent(notification);
        }).subscribe(response -> presenter.onStatisticsLoaded((ProfileStatisticsResponse) response), throwable -> presenter.onStatisticsError(throwable)));
    }

    @Override
    public int getLayoutId() {
        // This layout has to contain every id bound above, because the binding looks each one up
        // with findRequiredViewAsType.
        return R.layout.fragment_profile_statistics;
    }

    // Builds the presenter from the hosting activity's component
    @Override
    public void initViews() {
        // When getActivity() returns null no presenter is built, and presenter stays null.
        if (getActivity() != null) {
            // The hosting activity must be a BaseActivity whose getAppComponent returns an
            // AppComponentImpl, or these casts throw ClassCastException.
            AppComponentImpl component = (AppComponentImpl) ((BaseActivity) getActivity()).getAppComponent();
            ApiService service = component.apiServiceProvider.get();
            StatisticsPresenter<ProfileStatisticsFragment> presenter = new StatisticsPresenter<>(service);
            presenter.apiService = component.apiServiceProvider.get();
            presenter.accountManager = component.userAccountManagerProvider.get();
            presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
            this.presenter = presenter;
            // The presenter reaches this fragment back through view.
            presenter.view = this;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
