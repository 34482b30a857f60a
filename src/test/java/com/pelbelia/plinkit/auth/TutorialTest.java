package com.pelbelia.plinkit.auth;

import android.os.Looper;
import android.widget.Button;

import com.google.android.exoplayer2.C;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.login.LoginActivity;
import com.pelbelia.plinkit.ui.login.login.LoginFragment;
import com.pelbelia.plinkit.ui.login.tutorial.TutorialFragment;
import com.pelbelia.plinkit.ui.login.tutorial.TutorialFragment3;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The tutorial on first launch, its pages and next button, then the login choice. */
public class TutorialTest extends AuthTest {

    @Test
    public void firstLaunchShowsTutorialThatFinishesOnLoginChoice() throws Exception {
        // a screen re-created (e.g. turned) keeps its tutorial working
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        settle();
        TutorialFragment tutorial = (TutorialFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TutorialFragment.class.getSimpleName());
        assertNotNull(tutorial);
        Button next = activity.findViewById(R.id.btn_next);
        tap(activity, R.id.btn_next);
        tap(activity, R.id.btn_next);
        assertEquals(2, tutorial.viewPager.getCurrentItem());
        assertEquals(2, tutorial.indicator.getSelection());
        assertEquals(activity.getString(R.string.tutorial_btn_start), next.getText().toString());

        // the last page's video is loaded before the user asks to start
        TutorialFragment3 last = (TutorialFragment3) activity.getSupportFragmentManager().findFragmentByTag("f2");
        waitUntil(() -> last.player.getDuration() != C.TIME_UNSET);
        tap(activity, R.id.btn_next);
        // the screen's clock runs on while the video plays out
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName()));
        assertFalse(com.pelbelia.plinkit.data.local.prefs.PreferencesProvider.getPreferences().getBoolean("should_show_tutorial", true));

        // the next launch goes straight to the login choice
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(TutorialFragment.class.getSimpleName()));
        assertNotNull(again.findViewById(R.id.btn_guest_login));
    }
}
