/*
 * Walks guest, Facebook and Google sign-in from the login choice screen. loginChoice marks the
 * tutorial as seen so the screen opens on its buttons, and a tap starts the chosen sign-in. For
 * the two services, the test answers the started activity with a result as that service would. The
 * server then logs one request on the matching path, carrying the service's token as a bearer
 * header, and the new account lands on the nickname screen. The last test checks that cancelled or
 * orphaned results only show a toast and leave the server, the account and the started screens
 * untouched.
 */
package com.pelbelia.plinkit.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.facebook.login.FacebookSignInStandIn;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.login.LoginActivity;
import com.pelbelia.plinkit.ui.login.nickname.NicknameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.ApiServer;
import stub.signin.GoogleSignInStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guest, Facebook and Google sign-in from the login choice to the server and the next screen. */
public class SocialSignInTest extends AuthTest {

    private LoginActivity loginChoice() {
        // The flag is written before the activity is built, so it is already stored when the
        // screen decides whether to show the tutorial.
        skipTutorial();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The sign-in service's screen the app asked for (taken off the list of started screens). */
    private static ShadowActivity.IntentForResult signInAsked(LoginActivity activity) {
        // A screen started for a result is also recorded as a plain started activity. Popping that
        // entry here means nextScreen later returns the screen opened after sign-in, not the
        // service's own screen.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** A new account is asked for its nickname, with the server's suggestion. */
    private void assertNicknameScreen(Intent next) {
        assertEquals(NicknameActivity.class.getName(), next.getComponent().getClassName());
        // Guest, Facebook and Google all expect the same id "1" and suggestion "Player1", which
        // lets this helper be shared by all three tests.
        assertEquals("Player1", next.getStringExtra("ARG_SUGGESTED_NICKNAME"));
        assertEquals("nickname", accounts().account.getScope());
        assertEquals("1", accounts().account.getNameid());
    }

    @Test
    public void guestSignInOpensNickname() throws Exception {
        LoginActivity activity = loginChoice();
        tap(activity, R.id.btn_guest_login);
        Intent next = nextScreen(activity);
        assertEquals(1, server.requests("sign-in/guest").size());
        assertNicknameScreen(next);
    }

    @Test
    public void facebookSignInSendsTheFacebookToken() throws Exception {
        LoginActivity activity = loginChoice();
        tap(activity, R.id.btn_facebook_login);
        ShadowActivity.IntentForResult asked = signInAsked(activity);
        assertEquals(FacebookActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The result carries the token "fb-token-7" and user id "7"; the token must come back as
        // the bearer header of the facebook sign-in request.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, FacebookSignInStandIn.success("fb-token-7", "7"));
        Intent next = nextScreen(activity);
        ApiServer.Request request = server.requests("sign-in/facebook").get(0);
        assertEquals("Bearer fb-token-7", request.authorization);
        assertNicknameScreen(next);
    }

    @Test
    public void googleSignInSendsTheAccountToken() throws Exception {
        LoginActivity activity = loginChoice();
        tap(activity, R.id.btn_google_login);
        ShadowActivity.IntentForResult asked = signInAsked(activity);
        // Google sign-in is started with request code 1, the same code the cancel test feeds
        // straight into onActivityResult.
        assertEquals(1, asked.requestCode);
        // The result holds an id token and a second token; the check below shows that "g-token-9",
        // not "id-token", is what the app sends.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                GoogleSignInStandIn.signedIn(activity, "ann@example.com", "id-token", "g-token-9"));
        Intent next = nextScreen(activity);
        ApiServer.Request request = server.requests("sign-in/google").get(0);
        assertEquals("Bearer g-token-9", request.authorization);
        assertNicknameScreen(next);
    }

    @Test
    public void cancelledSocialSignInSaysSoAndSendsNothing() throws Exception {
        LoginActivity activity = loginChoice();
        // a result for a sign-in started before the app was re-created finds no sign-in to take it
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        tap(activity, R.id.btn_facebook_login);
        ShadowActivity.IntentForResult asked = signInAsked(activity);
        // Facebook's cancel arrives with its own result code instead of RESULT_CANCELED, and with
        // no data.
        shadowOf(activity).receiveResult(asked.intent, FacebookSignInStandIn.cancelResultCode(), null);
        settle();
        assertEquals(activity.getString(R.string.action_cancelled), ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.btn_google_login);
        asked = signInAsked(activity);
        // The toast record is cleared so the next assertion can only see a toast from the Google
        // cancel, not the one left by Facebook.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, GoogleSignInStandIn.cancelled());
        settle();
        assertEquals(activity.getString(R.string.action_cancelled), ShadowToast.getTextOfLatestToast());

        // No path sent a request, stored an account or opened a screen.
        assertTrue(server.requests().isEmpty());
        assertNull(accounts().account);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
