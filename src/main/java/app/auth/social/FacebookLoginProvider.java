package app.auth.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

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
        FacebookLoginCallback callback = new FacebookLoginCallback(this);
        // Only a CallbackManagerImpl manager can hold registered callbacks, so any other manager type is
        // rejected.
        // The callback is stored under the Login request code, which is how onActivityResult finds
        // it again.
        LoginManager.getInstance().registerCallback(callbackManager, callback);

        // log out a user that is still signed in
        if (AccessToken.getCurrentAccessToken() != null
                && Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut();
        }

    }

    @Override
    public void startLogin() {
        Collection<String> permissions = Arrays.asList("public_profile", "email");
        // Any publish or manage permission is rejected, because this request asks only for read
        // authorization.
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A callback registered on this instance takes priority, then the static one for the same
        // code; unknown codes are ignored.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
