/*
 * Holds a sign-in or sign-up reply read by Gson: a token, its expiry kept as a raw string, and a
 * suggested nickname.
 */
package com.pelbelia.plinkit.data.network.response.auth;

import com.pelbelia.plinkit.data.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class SignInUpResponse extends BaseResponse {
    /**
     * The JSON keys authenticationToken and nicknameSuggestion differ from their field names, so
     * only these annotations link them.
     */
    @SerializedName("authenticationToken")
    public String token;
    @SerializedName("expires")
    public String expires;
    @SerializedName("nicknameSuggestion")
    public String suggestedNickname;

    public String getExpires() {
        return expires;
    }

    public String getSuggestedNickname() {
        return suggestedNickname;
    }

    public String getToken() {
        return token;
    }
}
