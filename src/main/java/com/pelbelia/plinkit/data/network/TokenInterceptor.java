package com.pelbelia.plinkit.data.network;

import android.text.TextUtils;

import app.prefs.PreferenceStore;

import java.io.IOException;

import o.a0;
import o.e0;
import o.j0.f.f_2;
import o.u;

/**
 * Every request through this interceptor is rebuilt, and it gets an Authorization header only when
 * a token is stored.
 */
public class TokenInterceptor implements u {

    public PreferenceStore prefsHelper;

    public TokenInterceptor(PreferenceStore prefsHelper) {
        this.prefsHelper = prefsHelper;
    }

    // Adds the stored user token as a bearer Authorization header when one is present
    @Override
    public e0 intercept(u.a chain) throws IOException {
        a0 request = ((f_2) chain).f;
        // A missing request fails immediately with a NullPointerException.
        if (request == null) {
            throw null;
        }
        a0.a requestBuilder = new a0.a(request);

        // The key must match the one used when the token is saved, or no header is ever added.
        String token = prefsHelper.getString("user_token");
        // isEmpty covers both null and "", so a cleared token sends no header at all.
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.a("Authorization", "Bearer " + token);
        }
        a0 authorizedRequest = requestBuilder.a();
        return ((f_2) chain).a(authorizedRequest);
    }

}
