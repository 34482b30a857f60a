/*
 * Game presenter contract; adds nothing beyond PresenterContract.
 */
package app.game.presenter;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface GamePresenter<V extends MvpView> extends PresenterContract<V> {
}
