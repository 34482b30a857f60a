package app.auth.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Login callback registered by FacebookLoginProvider; it keeps a reference to the provider that
 * created it.
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final FacebookLoginProvider handler;

    public FacebookLoginCallback(FacebookLoginProvider handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handler.listener.onLoginSuccess(loginResult.getAccessToken().getToken(), "FACEBOOK");
    }

    @Override
    public void onCancel() {
        handler.listener.onLoginCancel();
    }

    @Override
    public void onError(FacebookException error) {
        handler.listener.onLoginError(error.getLocalizedMessage());
    }
}
