package app.auth.social;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collection;

/**
 * Facebook login provider; the host activity must implement LoginListener, or the constructor
 * throws ClassCastException.
 */
public class FacebookLoginProvider extends LoginProvider {

    public LoginListener listener;
    public Activity activity;
    public CallbackManager callbackManager;

    public FacebookLoginProvider(Activity activity) {
        this.activity = activity;
        listener = (LoginListener) activity;
        callbackManager = CallbackManager.Factory.create();

        // register the login callback for the login request code
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        // log out a user that is still signed in
        if (AccessToken.getCurrentAccessToken() != null
                && Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut();
        }

    }

    @Override
    public void startLogin() {
        Activity activity = this.activity;
        Collection<String> permissions = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
