package app.auth.social;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookActivity;

import g.w.t;

import i.e.a0;
import i.e.f_2;
import i.e.j_2;
import i.e.l0.z;
import i.e.m0.o_2;
import i.e.m0.q_2;
import i.e.m0.r_2;
import i.e.m0.u;
import i.e.n_2;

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
    public f_2 callbackManager;

    public FacebookLoginProvider(Activity activity) {
        this.activity = activity;
        listener = (LoginListener) activity;
        callbackManager = new i.e.l0.d();

        // register the login callback for the login request code
        u loginManager = u.a();
        f_2 manager = callbackManager;
        FacebookLoginCallback callback = new FacebookLoginCallback(this);
        // Only an i.e.l0.d manager can hold registered callbacks, so any other manager type is
        // rejected.
        if (!(manager instanceof i.e.l0.d)) {
            throw new j_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        i.e.l0.d callbackManagerImpl = (i.e.l0.d) manager;
        // The callback is stored under the Login request code, which is how onActivityResult finds
        // it again.
        int requestCode = i.e.l0.d.b.Login.g();
        r_2 loginCallback = new r_2(loginManager, callback);
        z.a(loginCallback, "callback");
        callbackManagerImpl.a.put(requestCode, loginCallback);

        // log out a user that is still signed in
        if (i.e.a.c() != null
                && a0.b() != null) {
            u currentManager = u.a();
            i.e.a.a((i.e.a) null);
            a0.a(null);
            SharedPreferences.Editor editor = currentManager.c.edit();
            editor.putBoolean("express_login_allowed", false);
            editor.apply();
        }

    }

    @Override
    public void startLogin() {
        u loginManager = u.a();
        Activity activity = this.activity;
        Collection<String> permissions = Collections.singletonList("public_profile, email");
        boolean started = false;
        // Any publish or manage permission is rejected, because this request asks only for read
        // authorization.
        if (permissions != null) {
            for (String permission : permissions) {
                if (u.a(permission)) {
                    throw new j_2(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                            permission));
                }
            }
        }
        o_2.d request = new o_2.d(loginManager.a_4,
                Collections.unmodifiableSet(permissions != null ? new HashSet<>(permissions) : new HashSet<>()),
                loginManager.b_3, loginManager.d, n_2.b(), UUID.randomUUID().toString());
        request.g = i.e.a.d();
        z.a(activity, "activity");
        q_2 logger = t.a(activity);
        // Start-of-login logging is skipped when there is no logger; a JSON error only drops the
        // extras, not the event.
        if (logger != null) {
            Bundle loggingBundle = q_2.a(request.f);
            try {
                JSONObject extras = new JSONObject();
                extras.put("login_behavior", request.b_3.toString());
                extras.put("request_code", o_2.g());
                extras.put("permissions", TextUtils.join(",", request.c));
                extras.put("default_audience", request.d.toString());
                extras.put("isReauthorize", request.g);
                if (logger.c != null) {
                    extras.put("facebookVersion", logger.c);
                }
                loggingBundle.putString("6_extras", extras.toString());
            } catch (JSONException ignored) {
            }
            i.e.i0.r_2 eventsLogger = logger.a;
            // The start event is sent only when n_2.c() is true.
            if (n_2.c()) {
                eventsLogger.a.a("fb_mobile_login_start", null, loggingBundle);
            }
        }
        i.e.l0.d.a(i.e.l0.d.b.Login.g(), new i.e.m0.t(loginManager));
        Intent intent = new Intent();
        intent.setClass(n_2.a(), FacebookActivity.class);
        intent.setAction(request.b_3.toString());
        Bundle requestBundle = new Bundle();
        requestBundle.putParcelable("request", request);
        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
        // The intent is started only if FacebookActivity resolves; an ActivityNotFoundException is
        // treated the same as not resolving.
        if (n_2.a().getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                activity.startActivityForResult(intent, o_2.g());
                started = true;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        // When the activity could not start, the failure is first reported through loginManager as
        // ERROR and then thrown to the caller.
        if (!started) {
            j_2 failure = new j_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            loginManager.a(activity, o_2.e.b.ERROR, null, failure, false, request);
            throw failure;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A callback registered on this instance takes priority, then the static one for the same
        // code; unknown codes are ignored.
        i.e.l0.d.a callback = ((i.e.l0.d) callbackManager).a.get(requestCode);
        if (callback != null) {
            callback.a(resultCode, data);
        } else {
            i.e.l0.d.a staticCallback = i.e.l0.d.a(Integer.valueOf(requestCode));
            if (staticCallback != null) {
                staticCallback.a(resultCode, data);
            }
        }
    }
}
