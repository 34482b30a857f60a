/*
 * Relays Facebook login outcomes to the provider's listener: success passes the access token
 * string tagged "FACEBOOK", and error passes its localized message.
 */
package app.auth.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    /**
     * Its listener is read on each callback, so it must be set before results arrive.
     */
    public final FacebookLoginProvider provider;

    public FacebookLoginCallback(FacebookLoginProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        provider.listener.onLoginSuccess(loginResult.getAccessToken().getToken(), "FACEBOOK");
    }

    @Override
    public void onCancel() {
        provider.listener.onLoginCancel();
    }

    @Override
    public void onError(FacebookException error) {
        provider.listener.onLoginError(error.getLocalizedMessage());
    }
}
