/*
 * Carries a new account's email and password exactly as passed, with no checks, so null or blank
 * values go through unchanged.
 */
package com.pelbelia.plinkit.data.network.request.auth;

import com.pelbelia.plinkit.data.network.request.BaseRequest;

/**
 * Sign-up body with email and password.
 */
public class SignUpRequest extends BaseRequest {
    public String email;
    public String password;

    public SignUpRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
