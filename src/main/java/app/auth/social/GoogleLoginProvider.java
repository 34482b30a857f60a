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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.pelbelia.plinkit.R;

import g.w.t;

import i.f.a.c.b.a.d.d.i_2;
import i.f.a.c.e.m.e;
import i.f.a.c.e.m.j_2;
import i.f.a.c.e.m.m.q_2;
import i.f.a.c.e.p.f0;
import i.f.a.c.e.p.g0;
import i.f.a.c.e.p.s;
import i.f.a.c.n.g_2;
import i.f.a.c.n.h_2;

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
        GoogleSignInOptions defaults = GoogleSignInOptions.q;
        new HashSet<>();
        new HashMap<>();
        t.b(defaults);
        ArrayList scopes = defaults.c;
        HashSet set = new HashSet<>(scopes);
        boolean forceCodeForRefreshToken = defaults.f;
        boolean serverAuthCodeRequested = defaults.g_4;
        String serverClientId = defaults.h;
        Account account = defaults.d;
        String hostedDomain = defaults.i;
        Map<Integer, i.f.a.c.b.a.d.d.a> extensions = GoogleSignInOptions.a(defaults.j);
        String logSessionId = defaults.k;
        String clientId = activity.getString(R.string.default_web_client_id);
        t.c(clientId);
        // A server client id already in the defaults must be null or equal to the resource client
        // id.
        t.b(serverClientId == null || serverClientId.equals(clientId), "two different server client ids provided");
        // GoogleSignInOptions.m is always added, and o is dropped whenever p is also present.
        set.add(GoogleSignInOptions.m);
        if (set.contains(GoogleSignInOptions.p) && set.contains(GoogleSignInOptions.o)) {
            set.remove(GoogleSignInOptions.o);
        }
        // Since m was just added, the set is never empty here, so n is always added.
        if (account == null || !set.isEmpty()) {
            set.add(GoogleSignInOptions.n);
        }
        ArrayList list = new ArrayList<>(set);
        GoogleSignInOptions options = new GoogleSignInOptions(3, list, account, true, forceCodeForRefreshToken,
                serverAuthCodeRequested, clientId, hostedDomain, extensions, logSessionId);
        t.b(options);
        i.f.a.c.b.a.d.b client = new i.f.a.c.b.a.d.b(activity, options);
        signInClient = client;

        // sign out any previously signed-in account
        e apiClient = client.g_4;
        Context context = client.a_4;
        // Signs out any earlier account. When c() is 3, the sign-out completes locally with
        // Status.f instead of going through apiClient.
        boolean signOutLocally = client.c() == 3;
        i_2.a.a("Signing out");
        i_2.a(context);
        BasePendingResult result;
        if (signOutLocally) {
            Status status = Status.f;
            t.a((Object) status, (Object) "Result must not be null");
            result = new q_2(apiClient);
            result.a((j_2) status);
        } else {
            result = apiClient.a(new i.f.a.c.b.a.d.d.j_2(apiClient));
        }
        g0 toTask = new g0();
        s.b resultConverter = s.a;
        h_2 taskSource = new h_2<>();
        // The constructor returns without waiting for the sign-out to finish; completion only
        // feeds taskSource.
        result.a(new f0(result, taskSource, toTask, resultConverter));

        accountManager = AccountManager.get(activity);
    }

    public AccountManager accountManager;
    public i.f.a.c.b.a.d.b signInClient;

    @Override
    public void startLogin() {
        Activity activity = this.activity;
        i.f.a.c.b.a.d.b client = signInClient;
        Context context = client.a_4;
        Intent signInIntent;
        // The branch comes from a table lookup on c() minus one. The fallback and
        // no-implementation intents get their own actions, and case 2 uses the plain intent.
        switch (i.f.a.c.b.a.d.i_2.a_4[client.c() - 1]) {
            case 1: {
                GoogleSignInOptions options = client.c;
                i_2.a.a("getFallbackSignInIntent()");
                signInIntent = i_2.a(context, options);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            }
            case 2:
                signInIntent = i_2.a(context, client.c);
                break;
            default: {
                GoogleSignInOptions options = client.c;
                i_2.a.a("getNoImplementationSignInIntent()");
                signInIntent = i_2.a(context, options);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
            }
        }
        // Request code 1 must match the check in onActivityResult.
        activity.startActivityForResult(signInIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            i.f.a.c.b.a.d.c signInResult = i_2.a(data);
            g_2 task;
            // A missing result fails with Status.h. An unsuccessful status, or a success without
            // an account, fails with that result's own status.
            if (signInResult == null) {
                task = i.f.a.c.e.t.c.a(t.a(Status.h));
            } else if (signInResult.b.K()) {
                GoogleSignInAccount signedIn = signInResult.c;
                if (signedIn != null) {
                    task = i.f.a.c.e.t.c.b(signedIn);
                } else {
                    task = i.f.a.c.e.t.c.a(t.a(signInResult.b));
                }
            } else {
                task = i.f.a.c.e.t.c.a(t.a(signInResult.b));
            }
            try {
                // An i.f.a.c.e.m.b thrown here is reported as onLoginCancel; any other exception
                // is reported as onLoginError.
                final GoogleSignInAccount account = (GoogleSignInAccount) task.a(i.f.a.c.e.m.b.class);
                // A missing account or an empty d_3 ends the flow silently, with no listener call.
                if (account == null || TextUtils.isEmpty(account.d_3)) {
                    return;
                }

                // Only a com.google device account whose name equals account.e is used. The first
                // match is taken, and no match means no listener call at all.
                for (Account user : accountManager.getAccountsByType("com.google")) {
                    if (user.name.equals(account.e)) {

                        // Passing the activity lets AccountManager show its own prompt if one is
                        // needed. With a null handler, AuthTokenCallback runs on the main thread.
                        accountManager.getAuthToken(user, "Manage your tasks",
                                new Bundle(), activity, new AuthTokenCallback(), null);

                        break;
                    }
                }
            } catch (i.f.a.c.e.m.b ae) {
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
