/*
 * The global leader-board tab is built here. initViews creates the presenter with this fragment as
 * its view. onViewCreated gives the list spacing and an empty adapter. onStart subscribes to the
 * presenter's global board stream, registers the subscription with addDisposable, and forwards
 * loading, each event, success and error to presenter callbacks. showLeaderBoard turns top users
 * and other users into one list, with a separator between them.
 */
package com.pelbelia.plinkit.ui.home.leaderboard.global;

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

import app.di.AppComponentImpl;
import app.ui.dimension.CommonUtils;
import app.ui.leaderboard.pager.LeaderBoardAdapter;
import app.ui.leaderboard.pager.LeaderBoardPagerView;
import app.ui.leaderboard.pager.global.GlobalLeaderPresenter;
import app.ui.separator.SeparatorItemBinder;
import app.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GlobalLeaderFragment extends BaseFragment implements LeaderBoardPagerView {

	@BindView(R.id.rv_leader_board) public RecyclerView rvLeaderBoard;

	public GlobalLeaderPresenter<GlobalLeaderFragment> presenter;

	@Override public int getLayoutId() {
		return R.layout.fragment_leaderbord_global;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		// Six dp is converted to pixels for this device's density.
		rvLeaderBoard.addItemDecoration(new SpacingItemDecoration(CommonUtils.dpToPx(6)));
		// The list starts empty, and showLeaderBoard replaces its items later.
		rvLeaderBoard.setAdapter(new LeaderBoardAdapter(getActivity(), new ArrayList<>()));
	}

	/**
	 * The presenter is created only when getActivity() is non-null.
	 */
	@Override public void initViews() {
		if (getActivity() != null) {
			AppComponentImpl component = (AppComponentImpl)((BaseActivity)getActivity()).getAppComponent();
			ApiService apiService = component.apiServiceProvider.get();
			GlobalLeaderPresenter<GlobalLeaderFragment> leaderPresenter = new GlobalLeaderPresenter<>(apiService);
			leaderPresenter.apiService = component.apiServiceProvider.get();
			leaderPresenter.accountManager = component.userAccountManagerProvider.get();
			leaderPresenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
			presenter = leaderPresenter;
			leaderPresenter.view = this;
		}
	}

	@Override public void onStart() {
		super.onStart();
		// The presenter must already have been set by initViews. It stays null when getActivity()
		// returned null there.
		GlobalLeaderPresenter leaderPresenter = presenter;
		// Fetch the global leader board
		leaderPresenter.addDisposable(leaderPresenter.globalLeaderBoard
			.doOnSubscribe((Consumer<Disposable>) disposable -> leaderPresenter.onLoadingStarted(disposable))
			.doOnEach((Consumer<Notification>) event -> {
				// doOnEach sees every notification, including success and error, before the
				// matching subscribe callback runs.
				leaderPresenter.onRequestEvent(event);
			})
			.subscribe(response -> leaderPresenter.onSuccess((LeaderBoardResponse) response),
				error -> leaderPresenter.onError((Throwable) error)));
	}

	@Override public void showLeaderBoard(List<LeaderBoardUser> topUsers, List<LeaderBoardUser> leaderBoard, Date expire) {
		// A raw list lets the top entries, the separator and the regular entries, which have
		// different types, share one item list.
		ArrayList data = new ArrayList<>();
		for (LeaderBoardUser leaderBoardUser : topUsers) {
			data.add(new TopUserLeaderBoardInfo(leaderBoardUser.getPosition(), leaderBoardUser.getNickname(),
				leaderBoardUser.getPictureUrl(), leaderBoardUser.isYou(), leaderBoardUser.getPlinks()));
		}
		// The separator is added even when topUsers is empty. For example, 3 top entries and 5 others
		// give 9 items.
		data.add(new SeparatorItemBinder.SeparatorItem());
		for (LeaderBoardUser leaderBoardUser : leaderBoard) {
			data.add(new UserLeaderBoardInfo(leaderBoardUser.getPosition(), leaderBoardUser.getNickname(),
				leaderBoardUser.getPictureUrl(), leaderBoardUser.isYou(), leaderBoardUser.getPlinks()));
		}
		((LeaderBoardAdapter)rvLeaderBoard.getAdapter()).setItems(data);
		// A full refresh is used because the whole item list has just been replaced.
		rvLeaderBoard.getAdapter().notifyDataSetChanged();
	}
}
