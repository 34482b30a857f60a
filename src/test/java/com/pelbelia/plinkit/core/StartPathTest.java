/*
 * Checks where the splash screen sends the app on launch, based on what is stored beforehand. With
 * nothing stored it opens login with the tutorial. An account in nickname scope opens the nickname
 * screen with the stored suggestion, and a default-scope account opens home. storeAccount writes
 * the account through a separately built UserAccountManager, so the splash reads it back from
 * storage as it would after a restart.
 */
package com.pelbelia.plinkit.core;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pelbelia.plinkit.AppTest;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.login.LoginActivity;
import com.pelbelia.plinkit.ui.login.nickname.NicknameActivity;
import com.pelbelia.plinkit.ui.login.tutorial.TutorialFragment;
import com.pelbelia.plinkit.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.prefs.PreferenceStore;
import app.util.UserAccountManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start path, from the launcher's splash screen to the screen its stored account calls for. */
public class StartPathTest extends AppTest {

    /** Starts the splash screen as the launcher does and waits, in real time, for the screen it opens. */
    private static Intent launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // The started screen is read after each settle round; the assertion message then tells a
        // splash that opened nothing apart from one that opened the wrong screen.
        for (int i = 0; i < 10 && next == null; i++) {
            settle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash opened no screen", next);
        return next;
    }

    /** An account a previous run of the app stored: the server's token, saved as the app saves it. */
    private void storeAccount(String nickname) {
        // The scope of the stored account follows from the server user's nickname: null gives
        // "nickname" and a set name gives "default", as the two tests below show.
        new UserAccountManager(new PreferenceStore(), new Gson())
                .saveToken(server.tokenFor(server.addUser("ann@example.com", "secret123", nickname)));
    }

    @Test
    public void firstLaunchGoesToLoginWithTutorial() throws Exception {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the very intent the splash started, so any extras it set
        // are present.
        AppCompatActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag(TutorialFragment.class.getSimpleName()));
    }

    @Test
    public void nicknameScopeGoesToNicknameWithStoredSuggestion() throws Exception {
        storeAccount(null);
        // The suggestion is read from its own preference, separate from the token.
        PreferencesProvider.getPreferences().edit().putString("user_suggested_nickname", "ann7").apply();
        Intent next = launch();
        assertEquals(NicknameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann7", next.getStringExtra("ARG_SUGGESTED_NICKNAME"));
    }

    @Test
    public void defaultScopeGoesToHome() throws Exception {
        storeAccount("Ann");
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is opened without a nickname suggestion extra.
        assertNull(next.getStringExtra("ARG_SUGGESTED_NICKNAME"));
    }
}
