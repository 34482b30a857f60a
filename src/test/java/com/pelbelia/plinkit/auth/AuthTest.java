package com.pelbelia.plinkit.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelbelia.plinkit.AppTest;
import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

import app.di.AppComponentImpl;
import app.util.UserAccountManager;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the sign-in tests: taps, the app's stored account, the screen a screen opens. */
abstract class AuthTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static UserAccountManager accounts() {
        return ((AppComponentImpl) ((PlinkitApp) app()).appComponent).userAccountManagerProvider.get();
    }

    static String stored(String key) {
        return PreferencesProvider.getPreferences().getString(key, null);
    }

    static void skipTutorial() {
        PreferencesProvider.getPreferences().edit().putBoolean("should_show_tutorial", false).apply();
    }

    /** Signs a server user in as the app does with the token the server issues. */
    void signIn(int userId) {
        accounts().saveToken(server.tokenFor(userId));
    }

    /** Taps a view; the main looper then runs, as between two real taps. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the activity started, waiting for the app's requests. */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds or ten seconds have passed. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            settle();
        }
    }
}
