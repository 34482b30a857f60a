package app.auth.signup;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

/**
 * Presenter Interface For Sign In Up Screen
 */

public interface SignUpPresenter<V extends MvpView> extends PresenterContract<V> {
}
