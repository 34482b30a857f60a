/*
 * Marker contract for the sign-in presenter; it adds no methods.
 */
package app.auth.signin;

import app.ui.base.MvpView;
import app.ui.base.PresenterContract;

public interface SignInPresenter<V extends MvpView> extends PresenterContract<V> {
}
