/*
 * Handles sign-in screen callbacks: one taking a Disposable shows loading, one taking any
 * Notification hides it, errors show a generic server message, and completion navigates to main.
 * Saving a sign-in response stores its token through the shared account manager.
 */
package app.auth.signin;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;

import app.util.UserAccountManager;
import app.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

public class SignInPresenterImpl <V extends SignInView>
        extends BasePresenter<V>
        implements SignInPresenter<V> {

    public UserAccountManager session;

    public SignInPresenterImpl(UserAccountManager session, ApiService apiService) {
        this.session = session;
        this.apiService = apiService;
    }

    public void saveToken(SignInUpResponse signInResponse) {
        session.saveToken(signInResponse.getToken());
    }

    public void showLoading(Disposable disposable) {
        view.showLoading();
    }

    /**
     * The error itself is ignored, so every failure shows the same string.
     */
    public void showError(Throwable error) {
        view.showMessageRes(R.string.error_server);
    }

    public void onRequestEvent(io.reactivex.Notification notification) {
        view.hideLoading();
    }

    public void onSignInComplete() {
        view.navigateToMain();
    }
}
