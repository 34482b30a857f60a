/*
 * Declares no members; it only narrows PresenterContract's view type to an MvpView.
 */
package app.ui.leaderboard;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface LeaderBoardPresenter<V extends MvpView> extends PresenterContract<V> {

}
