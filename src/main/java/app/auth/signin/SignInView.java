/*
 * View contract for sign-in, adding navigation to the main screen.
 */
package app.auth.signin;

import app.ui.base.MvpView;

public interface SignInView extends MvpView {

    void navigateToMain();
}
