package app.auth.social;

import i.e.h_2;
import i.e.m0.w;

/**
 * Login callback registered by FacebookLoginProvider; it keeps a reference to the provider that
 * created it.
 */
public class FacebookLoginCallback implements h_2<w> {

    public final FacebookLoginProvider handler;

    public FacebookLoginCallback(FacebookLoginProvider handler) {
        this.handler = handler;
    }

}
