/*
 * Declares no members of its own; it only narrows PresenterContract's view type to an MvpView.
 */
package app.ui.auth;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface AuthPresenter<V extends MvpView> extends PresenterContract<V>{

}
