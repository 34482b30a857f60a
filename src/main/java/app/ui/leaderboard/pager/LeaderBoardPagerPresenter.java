package app.ui.leaderboard.pager;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface LeaderBoardPagerPresenter<V extends MvpView> extends PresenterContract<V> {

}
