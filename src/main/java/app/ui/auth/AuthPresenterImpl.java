/*
 * Drives the auth view from the lifecycle of sign-in requests: loading is shown when a request
 * starts, hidden on any notification, and a server-error message replaces it on failure. On a
 * successful response the token goes to tokenStore and the suggested nickname is written to
 * preferenceStore. Then the view either opens home or is offered the nickname. The view and
 * apiService fields come from BasePresenter, and every callback dereferences view directly.
 */
package app.ui.auth;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;

import app.prefs.PreferenceStore;
import app.ui.base.BasePresenter;

import app.util.UserAccountManager;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

public class AuthPresenterImpl<V extends AuthView> extends BasePresenter<V> implements AuthPresenter<V> {

    public UserAccountManager tokenStore;
    public PreferenceStore preferenceStore;

    public AuthPresenterImpl(UserAccountManager tokenStore, ApiService apiService, PreferenceStore preferences) {
        this.tokenStore = tokenStore;
        this.apiService = apiService;
        this.preferenceStore = preferences;
    }

    /**
     * The Notification is not inspected, so loading is hidden whatever kind of event arrives.
     */
    public void onSocialRequestEvent(Notification notification) {
        view.hideLoading();
    }

    public void onSocialRequestError(Throwable e) {
        view.showMessageRes(R.string.error_server);
    }

    public void onSocialRequestStarted(Disposable d) {
        view.showLoading();
    }

    /**
     * The switch reads the scope from tokenStore.account only after saveToken has run. A scope
     * other than "default" or "nickname" matches no case and leaves the view unchanged.
     */
    public void onSignInRouted(SignInUpResponse signInUpResponse) {
        tokenStore.saveToken(signInUpResponse.getToken());
        // Written under the same key as in onSignInSuccess.
        preferenceStore.putString("user_suggested_nickname", signInUpResponse.getSuggestedNickname());

        // Route by the scope of the saved account
        switch (tokenStore.account.getScope()) {
            case "default":
                view.openHome();
                break;
            case "nickname":
                view.showSuggestedNickname(signInUpResponse.getSuggestedNickname());
                break;
        }
    }

    /**
     * As with the social request, the notification kind is ignored and loading is always hidden.
     */
    public void onRequestEvent(Notification notification) {
        view.hideLoading();
    }

    public void onError(Throwable e) {
        view.showMessageRes(R.string.error_server);
    }

    public void onLoadingStarted(Disposable d) {
        view.showLoading();
    }

    /**
     * Unlike onSignInRouted, it does not look at the account scope: it always offers the suggested
     * nickname after saving.
     */
    public void onSignInSuccess(SignInUpResponse signInUpResponse) {
        tokenStore.saveToken(signInUpResponse.getToken());
        preferenceStore.putString("user_suggested_nickname", signInUpResponse.getSuggestedNickname());

        view.showSuggestedNickname(signInUpResponse.getSuggestedNickname());
    }
}
