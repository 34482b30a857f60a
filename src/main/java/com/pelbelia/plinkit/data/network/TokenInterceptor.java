/*
 * An OkHttp interceptor that copies each outgoing request and adds a bearer token read from
 * preferences. The token is read again for every request. If no token is stored, the request is
 * forwarded unchanged.
 */
package com.pelbelia.plinkit.data.network;

import android.text.TextUtils;

import app.prefs.PreferenceStore;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class TokenInterceptor implements Interceptor {

    public PreferenceStore preferences;

    public TokenInterceptor(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    // Adds the stored user token as a bearer Authorization header when one is present
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // throw null raises a NullPointerException, so a null request ends the call here.
        if (request == null) {
            throw null;
        }
        Request.Builder requestBuilder = request.newBuilder();

        // Reading the token per request means a newly stored token applies without rebuilding the
        // client; TextUtils.isEmpty treats a null token and an empty one alike.
        String token = preferences.getString("user_token");
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any Authorization header already on the request rather than adding
            // a second one.
            requestBuilder.header("Authorization", "Bearer " + token);
        }
        Request authorizedRequest = requestBuilder.build();
        return chain.proceed(authorizedRequest);
    }

}
