package stub.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Sign-In and the device's Google account: it plays the part of the sign-in
 * activity's answer and of the account store. signedIn(...) puts a "com.google" account with an
 * auth token into AccountManager and returns the answer intent that GoogleSignIn reads (an account
 * with an id token and that e-mail); cancelled() returns the answer of a cancelled sign-in. A test
 * or the start hands the answer back through the activity's onActivityResult with request code 1.
 */
public final class GoogleSignInStandIn {

    public static final String ACCOUNT_TYPE = "com.google";
    public static final String TOKEN_TYPE = "Manage your tasks";

    private GoogleSignInStandIn() {
    }

    /**
     * Registers the device account (authToken null leaves it without a token, the error path) and
     * returns the signed-in answer.
     */
    public static Intent signedIn(Context context, String email, String idToken, String authToken) throws JSONException {
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(email, ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, null, null);
        if (authToken != null) {
            accountManager.setAuthToken(account, TOKEN_TYPE, authToken);
        }
        JSONObject json = new JSONObject()
                .put("id", email)
                .put("tokenId", idToken)
                .put("email", email)
                .put("expirationTime", String.valueOf(Long.MAX_VALUE / 1000))
                .put("obfuscatedIdentifier", email)
                .put("grantedScopes", new JSONArray().put("email").put("openid"));
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", GoogleSignInAccount.zaa(json.toString()));
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return data;
    }

    /** The answer of a sign-in the user cancelled. */
    public static Intent cancelled() {
        Intent data = new Intent();
        data.putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED));
        return data;
    }
}
