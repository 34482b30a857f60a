package com.pelbelia.plinkit.data.network.request.auth;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

/**
 * Sign-in body: email and password for the email sign-in, and the firebase token.
 */
public class SignInRequest extends BaseRequest {
    public String email;
    public String password;
    public String firebaseToken;

    public SignInRequest(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public SignInRequest(String email, String password, String firebaseToken) {
        this.email = email;
        this.password = password;
        this.firebaseToken = firebaseToken;
    }
}
