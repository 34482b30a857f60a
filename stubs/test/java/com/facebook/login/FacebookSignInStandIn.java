package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

/**
 * Stand-in for the Facebook sign-in service: it plays the part of FacebookActivity's answer. The
 * app's own LoginManager call starts FacebookActivity for a result; a test or the start hands that
 * request back through the activity's onActivityResult with one of the answers built here (an
 * access token for the given user, a cancel, or an error), and LoginManager then calls the app's
 * FacebookCallback as it does on a device. Lives in com.facebook.login to reach LoginClient's
 * package-private result types.
 */
public final class FacebookSignInStandIn {

    private FacebookSignInStandIn() {
    }

    /** The request code LoginManager starts FacebookActivity with. */
    public static int requestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    /** A signed-in answer carrying an access token for userId; deliver with RESULT_OK. */
    public static Intent success(String token, String userId) {
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), userId,
                Collections.singletonList("public_profile"), null, null, null, null, null, null);
        return answer(LoginClient.Result.createTokenResult(request(), accessToken));
    }

    /** An error answer; deliver with RESULT_OK (LoginManager reports it through onError). */
    public static Intent error(String message) {
        return answer(LoginClient.Result.createErrorResult(request(), message, null));
    }

    /** The result code of a cancelled sign-in (no answer intent). */
    public static int cancelResultCode() {
        return Activity.RESULT_CANCELED;
    }

    private static LoginClient.Request request() {
        return new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
                new HashSet<>(Collections.singletonList("public_profile")), DefaultAudience.FRIENDS,
                "rerequest", FacebookSdk.getApplicationId(), UUID.randomUUID().toString());
    }

    private static Intent answer(LoginClient.Result result) {
        Intent data = new Intent();
        data.putExtra(LoginFragment.RESULT_KEY, result);
        return data;
    }
}
