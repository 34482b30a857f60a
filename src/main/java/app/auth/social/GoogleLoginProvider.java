package app.auth.social;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.Task;
import com.pelbelia.plinkit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Google login provider. It signs in with the web client id, then fetches an auth token through
 * AccountManager for the matching device account. The host activity must implement LoginListener.
 */
public class GoogleLoginProvider extends LoginProvider {

    public LoginListener listener;
    public Activity activity;

    public GoogleLoginProvider(Activity activity) {
        this.activity = activity;
        listener = (LoginListener) activity;

        //Configure sign in to request token
        String clientId = activity.getString(R.string.default_web_client_id);
        // A server client id already in the defaults must be null or equal to the resource client
        // id.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId).requestEmail().build();
        GoogleSignInClient client = GoogleSignIn.getClient(activity, options);
        signInClient = client;

        // sign out any previously signed-in account
        // The constructor returns without waiting for the sign-out to finish.
        client.signOut();

        accountManager = AccountManager.get(activity);
    }

    public AccountManager accountManager;
    public GoogleSignInClient signInClient;

    @Override
    public void startLogin() {
        Intent signInIntent = signInClient.getSignInIntent();
        // Request code 1 must match the check in onActivityResult.
        activity.startActivityForResult(signInIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A missing result fails with Status.RESULT_INTERNAL_ERROR. An unsuccessful status, or a success without
            // an account, fails with that result's own status.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // An ApiException thrown here is reported as onLoginCancel; any other exception
                // is reported as onLoginError.
                final GoogleSignInAccount account = task.getResult(ApiException.class);
                // A missing account or an empty id token ends the flow silently, with no listener call.
                if (account == null || TextUtils.isEmpty(account.getIdToken())) {
                    return;
                }

                // Only a com.google device account whose name equals account.getEmail() is used. The first
                // match is taken, and no match means no listener call at all.
                for (Account user : accountManager.getAccountsByType("com.google")) {
                    if (user.name.equals(account.getEmail())) {

                        // Passing the activity lets AccountManager show its own prompt if one is
                        // needed. With a null handler, AuthTokenCallback runs on the main thread.
                        accountManager.getAuthToken(user, "Manage your tasks",
                                new Bundle(), activity, new AuthTokenCallback(), null);

                        break;
                    }
                }
            } catch (ApiException ae) {
                listener.onLoginCancel();
            } catch (Exception e) {
                listener.onLoginError(e.getLocalizedMessage());
            }
        }
    }

    public class AuthTokenCallback implements AccountManagerCallback<Bundle> {

        public AuthTokenCallback() {
        }

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            // Any exception from getResult, including cancellation, is reported as onLoginError.
            Bundle result = null;
            try {
                result = future.getResult();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onLoginError(e.getLocalizedMessage());
                return;
            }

            String token = result.getString(AccountManager.KEY_AUTHTOKEN);

            // A null or empty token is reported as "Failure"; otherwise the token is passed on
            // with the provider name "GOOGLE".
            if (TextUtils.isEmpty(token)) {
                listener.onLoginError("Failure");
            } else {
                listener.onLoginSuccess(token, "GOOGLE");
            }
        }
    }
}
