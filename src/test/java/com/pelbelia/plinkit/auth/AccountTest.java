/*
 * Signs a user in against the stub server, drives a screen or service under Robolectric, then
 * checks the next screen started, the requests the server recorded with their body and
 * Authorization header, and what the account store and preferences hold. signIn, tap, nextScreen,
 * waitUntil, accounts and stored are inherited through AuthTest.
 */
package com.pelbelia.plinkit.auth;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.service.FcmMessagingService;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.login.LoginActivity;
import com.pelbelia.plinkit.ui.login.nickname.NicknameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nickname, log out, and push messages of a signed-in user. */
public class AccountTest extends AuthTest {

    /**
     * Walks the nickname screen: the suggested nickname from the intent fills the field, a
     * too-short entry is refused on the screen, and a valid one is saved and leads to the home
     * screen.
     */
    @Test
    public void nicknameIsSuggestedEditedAndSavedThenHome() throws Exception {
        signIn(server.addUser("ann@example.com", "secret123", null));
        NicknameActivity activity = Robolectric.buildActivity(NicknameActivity.class,
                NicknameActivity.createIntent(app(), "ann1")).setup().get();
        assertEquals("ann1", activity.inputNickname.getEditText().getText().toString());

        // Two characters fail the screen's own check, so the field shows the incorrect-field
        // string; String.valueOf turns the CharSequence error, or null, into comparable text.
        activity.inputNickname.getEditText().setText("ab");
        tap(activity, R.id.btn_confirm);
        assertEquals(activity.getString(R.string.login_with_email_error_incorrect_field), String.valueOf(activity.inputNickname.getError()));

        activity.inputNickname.getEditText().setText("Sharpshooter");
        tap(activity, R.id.btn_confirm);
        Intent next = nextScreen(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Index 0 holding Sharpshooter shows that the refused "ab" never reached the server.
        ApiServer.Request request = server.requests("user/nickname").get(0);
        assertEquals("Sharpshooter", request.json().get("nickname").getAsString());
        assertEquals("default", accounts().account.getScope());
    }

    /**
     * Checks that saveToken reads the token's middle segment into the account and keeps the whole
     * token unchanged under user_token.
     */
    @Test
    public void tokenPayloadIsReadInItsUrlSafeForm() {
        // the claims' Base64 holds '_' and '-', and no padding
        String token = "eyJhbGciOiJub25lIn0.eyJuYW1laWQiOiI1Iiwic2NvcGUiOiJkZWZhdWx0IiwibmFtZSI6Ij8_Pz4-PiJ9.sig";
        accounts().saveToken(token);
        assertEquals("5", accounts().account.getNameid());
        assertEquals("default", accounts().account.getScope());
        assertEquals(token, stored("user_token"));
    }

    @Test
    public void logoutFromHomeClearsTheAccountAndOpensLogin() throws Exception {
        signIn(server.addUser("ann@example.com", "secret123", "Ann"));
        // Read before logging out, because logout clears this key and the logout request must
        // still carry the old value.
        String token = stored("user_token");
        // Bound before the home screen is built, so it can reach BluetoothService with Bluetooth
        // on; settle then lets its startup requests return before the tap.
        bindKitService();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        tap(activity, R.id.btn_logout);
        Intent next = nextScreen(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Bearer " + token, server.requests("1.0/logout").get(0).authorization);
        assertNull(stored("user_token"));
        assertNull(stored("user_account"));
        assertNull(accounts().account);
        // getBoolean falls back to true here, so false proves logout wrote the tutorial flag as
        // false rather than leaving it absent.
        assertFalse(com.pelbelia.plinkit.data.local.prefs.PreferencesProvider.getPreferences().getBoolean("should_show_tutorial", true));
    }

    /**
     * A 401 on the nickname save opens an error dialog whose tap logs out: a logout request is
     * sent and the account and token are cleared.
     */
    @Test
    public void unauthorizedAnswerShowsErrorDialogThatLogsOut() throws Exception {
        signIn(server.addUser("ann@example.com", "secret123", null));
        server.failNext("user/nickname", 401);
        NicknameActivity activity = Robolectric.buildActivity(NicknameActivity.class,
                NicknameActivity.createIntent(app(), "ann1")).setup().get();
        tap(activity, R.id.btn_confirm);
        // The reply comes back on another thread, so the test polls until the dialog exists and is
        // showing.
        waitUntil(() -> activity.errorDialog != null && activity.errorDialog.isDialogShowing());
        activity.errorDialog.getDialog().findViewById(R.id.root).performClick();
        Intent next = nextScreen(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(server.requests("1.0/logout").isEmpty());
        assertNull(accounts().account);
        assertNull(stored("user_token"));
    }

    /**
     * A new push token is sent to the subscribe endpoint with the user's bearer token, and a data
     * message becomes a notification that opens HomeActivity.
     */
    @Test
    public void pushTokenIsSubscribedAndMessagesOpenTheApp() throws Exception {
        signIn(server.addUser("ann@example.com", "secret123", "Ann"));
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        service.onNewToken("fcm-token-1");
        // The request is polled for rather than read at once, as it may be recorded after
        // onNewToken returns.
        waitUntil(() -> !server.requests("1.0/notifications/subscribe").isEmpty());
        ApiServer.Request request = server.requests("1.0/notifications/subscribe").get(0);
        assertEquals("Bearer " + stored("user_token"), request.authorization);
        assertEquals("fcm-token-1", request.json().get("firebaseToken").getAsString());

        Bundle data = new Bundle();
        data.putString("message", "Season over");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Season over", shadowOf(notification).getContentText().toString());
        // getSavedIntent reads the Intent wrapped in the PendingIntent, which names the screen a
        // tap on the notification opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(notification.contentIntent.isActivity());
        assertNotNull(notification.contentIntent);
    }
}
