/*
 * Drives the e-mail login screen against the test server. submit builds a fresh screen, fills both
 * fields and taps start; each test then checks the screen that opens, the requests the server
 * logged and the account the app stored. A known user lands on home with the default scope. An
 * unknown address fails sign-in, is signed up, and goes to the nickname screen. Bad input is
 * marked on its field, and malformed input sends no request at all.
 */
package com.pelbelia.plinkit.auth;

import android.content.Intent;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.login.email.EmailLoginActivity;
import com.pelbelia.plinkit.ui.login.nickname.NicknameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E-mail sign-in, the sign-up of an unknown e-mail, and the field and password errors. */
public class EmailSignInTest extends AuthTest {

    /**
     * Each call builds and sets up a new activity, so fields and errors from an earlier submit
     * never carry over. tap idles the main looper once, which is enough for the local format
     * checks but not for server replies; that is why callers follow it with nextScreen or
     * waitUntil.
     */
    private EmailLoginActivity submit(String email, String password) {
        EmailLoginActivity activity = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        activity.inputEmail.getEditText().setText(email);
        activity.inputPassword.getEditText().setText(password);
        tap(activity, R.id.btn_start);
        return activity;
    }

    @Test
    public void knownUserGoesHome() throws Exception {
        int id = server.addUser("ann@example.com", "secret123", "Ann");
        Intent next = nextScreen(submit("ann@example.com", "secret123"));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored nameid is the server's numeric user id as a string, so an id of 5 would read
        // "5".
        assertEquals(String.valueOf(id), accounts().account.getNameid());
        assertEquals("default", accounts().account.getScope());
    }

    @Test
    public void unknownEmailSignsUpThenChoosesNickname() throws Exception {
        // Exactly one sign-in and one sign-up request: the unknown address is registered only
        // after its sign-in attempt fails.
        Intent next = nextScreen(submit("bob.new@example.com", "password1"));
        assertEquals(1, server.requests("sign-in").size());
        assertEquals(1, server.requests("sign-up").size());
        assertEquals(NicknameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bobnew1", next.getStringExtra("ARG_SUGGESTED_NICKNAME"));
        assertEquals("nickname", accounts().account.getScope());
    }

    @Test
    public void wrongPasswordMarksThePassword() throws Exception {
        server.addUser("ann@example.com", "secret123", "Ann");
        EmailLoginActivity activity = submit("ann@example.com", "secret999");
        // The password error is set only when the server's reply arrives, so it is polled for
        // rather than read right after the tap.
        waitUntil(() -> activity.inputPassword.getError() != null);
        assertEquals(activity.getString(R.string.login_with_email_error_incorrect_field), String.valueOf(activity.inputPassword.getError()));
        // A rejected password must not fall through to sign-up, open a screen or leave an account
        // stored.
        assertTrue(server.requests("sign-up").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(accounts().account);
    }

    @Test
    public void emptyOrMalformedFieldsAreMarkedAndNothingIsSent() throws Exception {
        EmailLoginActivity activity = submit("", "secret123");
        assertEquals(activity.getString(R.string.login_with_email_error_wrong_format), String.valueOf(activity.inputEmail.getError()));
        activity = submit("ann@example", "secret123");
        assertEquals(activity.getString(R.string.login_with_email_error_wrong_format), String.valueOf(activity.inputEmail.getError()));
        // A five-character password is refused locally, while the nine-character passwords in the
        // other tests pass the check.
        activity = submit("ann@example.com", "short");
        assertEquals(activity.getString(R.string.login_with_email_error_incorrect_field), String.valueOf(activity.inputPassword.getError()));
        // Editing the text clears the error at once, without running the looper.
        activity.inputPassword.getEditText().setText("longer password");
        assertNull(activity.inputPassword.getError());
        // settle lets any queued work run, so a request sent late would still be logged before the
        // empty check.
        settle();
        assertTrue(server.requests().isEmpty());
    }
}
