/*
 * Shows the weekly leaderboard as a list, with a countdown to the week's end. initViews builds the
 * presenter from the app component when an activity is attached, and points the presenter's view
 * back at this fragment. onStart then subscribes to the presenter's weeklyLeaderBoard stream and
 * sends the loading start, each event, the response and any error back to the presenter. The
 * presenter answers through showLeaderBoard, which replaces the adapter's items and sets the
 * timer. The view fields are filled by the matching view binding.
 */
package com.pelbelia.plinkit.ui.home.leaderboard.weekly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.TopUserLeaderBoardInfo;
import com.pelbelia.plinkit.data.local.UserLeaderBoardInfo;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.model.LeaderBoardUser;
import com.pelbelia.plinkit.data.network.response.LeaderBoardResponse;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.base.BaseFragment;
import com.pelbelia.plinkit.utils.widget.WeeklyLeaderBoardTimerView;

import app.di.AppComponentImpl;
import app.ui.dimension.CommonUtils;
import app.ui.leaderboard.pager.LeaderBoardAdapter;
import app.ui.leaderboard.pager.LeaderBoardPagerView;
import app.ui.leaderboard.pager.weekly.WeeklyLeaderPresenter;
import app.util.SpacingItemDecoration;
import app.ui.separator.SeparatorItemBinder.SeparatorItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WeeklyLeaderFragment extends BaseFragment implements LeaderBoardPagerView, WeeklyLeaderBoardTimerView.FinishListener {

    @BindView(R.id.timer_view)
    public WeeklyLeaderBoardTimerView timerView;
    @BindView(R.id.rv_leader_board)
    public RecyclerView rvLeaderBoard;

    public FinishListener finishListener;

    /**
     * Built in initViews, with its view set to this fragment; onStart reads it with no null check.
     */
    public WeeklyLeaderPresenter<WeeklyLeaderFragment> presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Spaces the rows by 6 dp, converted to pixels for the screen's density.
        rvLeaderBoard.addItemDecoration(new SpacingItemDecoration(
                CommonUtils.dpToPx(6)
        ));
        // Starts with an empty list so the adapter exists before data arrives; showLeaderBoard
        // later casts it back to LeaderBoardAdapter to fill it.
        rvLeaderBoard.setAdapter(new LeaderBoardAdapter(getActivity(), new ArrayList<>()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes to the presenter's leaderboard request
        WeeklyLeaderPresenter leaderPresenter = presenter;
        // The disposable goes to the presenter, so the presenter's own cleanup ends the request.
        // doOnSubscribe fires before any event, so onLoadingStarted runs ahead of onRequestEvent.
        // Each next, error and complete notification passes through onRequestEvent before the
        // subscribe callbacks run.
        leaderPresenter.addDisposable(leaderPresenter.weeklyLeaderBoard
                .doOnSubscribe((Consumer<Disposable>) disposable -> leaderPresenter.onLoadingStarted(disposable))
                .doOnEach((Consumer<Notification>) notification -> {
                    leaderPresenter.onRequestEvent(notification);
                })
                .subscribe(response -> leaderPresenter.onLeaderBoardLoaded((LeaderBoardResponse) response),
                        error -> leaderPresenter.onLoadError((Throwable) error)));
    }

    @Override
    public void initViews() {
        // If getActivity() returns null, no presenter is built and the presenter field stays null,
        // which onStart depends on.
        if (getActivity() != null) {
            // Both casts assume the host is a BaseActivity whose component is an AppComponentImpl;
            // any other host throws ClassCastException.
            AppComponentImpl appComponent = (AppComponentImpl) ((BaseActivity) getActivity()).getAppComponent();

            ApiService service = appComponent.apiServiceProvider.get();
            // The service goes into the constructor and is also assigned to apiService below,
            // along with the account manager and leaderboard repository from the same component.
            WeeklyLeaderPresenter<WeeklyLeaderFragment> leaderPresenter = new WeeklyLeaderPresenter<>(service);
            leaderPresenter.apiService = appComponent.apiServiceProvider.get();
            leaderPresenter.accountManager = appComponent.userAccountManagerProvider.get();
            leaderPresenter.leaderBoardRepository = appComponent.leaderBoardRepositoryProvider.get();
            presenter = leaderPresenter;
            leaderPresenter.view = this;
        }
    }

    @Override
    public void showLeaderBoard(List<LeaderBoardUser> topUsers, List<LeaderBoardUser> others, Date endDate) {
        // Builds one mixed list: top users as TopUserLeaderBoardInfo, then one SeparatorItem, then
        // the others as UserLeaderBoardInfo. For example, 3 top users and 5 others give 9 items,
        // with the separator at index 3. The separator is added even when both lists are empty.
        ArrayList items = new ArrayList<>();
        for (LeaderBoardUser topUser : topUsers) {
            items.add(new TopUserLeaderBoardInfo(topUser.getPosition(), topUser.getNickname(), topUser.getPictureUrl(), topUser.isYou(), topUser.getPlinks()));
        }
        items.add(new SeparatorItem());
        for (LeaderBoardUser otherUser : others) {
            items.add(new UserLeaderBoardInfo(otherUser.getPosition(), otherUser.getNickname(), otherUser.getPictureUrl(), otherUser.isYou(), otherUser.getPlinks()));
        }
        ((LeaderBoardAdapter) rvLeaderBoard.getAdapter()).setItems(items);
        // Redraws all rows, since setItems handed over a whole new list.
        rvLeaderBoard.getAdapter().notifyDataSetChanged();

        // Sets the countdown target and registers this fragment for the timer's finish callback;
        // both run again on every reload.
        timerView.setDate(endDate);
        timerView.setFinishListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leaderbord_weekly;
    }

    /**
     * Callback type for the finishListener field, separate from the timer view's own
     * FinishListener that this fragment implements.
     */
    public interface FinishListener {
        void onFinish();
    }

}
