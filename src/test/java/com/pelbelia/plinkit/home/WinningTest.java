/*
 * Checks that HomeActivity keeps the fetched leaderboards in the Room DAO and shows
 * WinningAnnouncementDialog for a stored season that has ended, only once per season. Each test
 * plays through the server, opens home, then ages the stored weekly board with endStoredWeek and
 * runs restart so the screen fetches again. The dialog's share and continue buttons are then
 * checked, and the season id saved on continue keeps a second ending of that season silent.
 */
package com.pelbelia.plinkit.home;

import android.content.Intent;
import android.net.Uri;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.entities.LeaderBoard;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.ui.dialog.WinningAnnouncementDialog;
import com.pelbelia.plinkit.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boards kept in Room, and the announcement of a stored season that has ended. */
public class WinningTest extends HomeTest {

    static List<LeaderBoard> stored() {
        // blockingFirst takes the DAO's first emission, a snapshot of the stored boards at the
        // time of the call.
        return component().provideLeaderBoardDaoProvider.get().getLeaderBoards().blockingFirst();
    }

    /** The week passes: the stored weekly board's end lies a minute back. */
    static void endStoredWeek() throws InterruptedException {
        // Waits for both boards; index 0 is taken as the weekly one, as the season-0 check in the
        // test relies on.
        waitUntil(() -> stored().size() == 2);
        LeaderBoard weekly = stored().get(0);
        // A minute in the past, so the board counts as ended at the next check.
        weekly.setExpire(new Date(System.currentTimeMillis() - 60_000));
        // subscribeOn io with blockingAwait runs the update on an io thread and returns only once
        // it has completed.
        component().provideLeaderBoardDaoProvider.get().update(weekly).subscribeOn(Schedulers.io()).blockingAwait();
    }

    void restart(ActivityController<?> controller) throws InterruptedException {
        // The leaderboard request count before restarting, so the wait below ends only after the
        // restart's own fetch.
        int fetched = server.requests("leaderboards").size();
        controller.pause().stop().restart().resume();
        waitUntil(() -> server.requests("leaderboards").size() > fetched);
        settle();
    }

    @Test
    public void endedStoredSeasonIsAnnouncedOnceWithShareAndContinue() throws Exception {
        play(user, 1, "zombie-5", "zombie-5", "zombie-5");
        HomeActivity home = openHome();
        ActivityController<?> controller = screens.get(0);
        // the first start keeps the fetched boards, this week's and the hall of fame
        waitUntil(() -> stored().size() == 2);
        assertEquals("season-0", stored().get(0).getCurrentSeasonId());
        assertNull(home.winningDialog);

        endStoredWeek();
        restart(controller);
        // A non-null tvDescription means the dialog's view exists, not just the dialog field.
        waitUntil(() -> home.winningDialog != null && home.winningDialog.tvDescription != null);
        WinningAnnouncementDialog dialog = home.winningDialog;
        assertEquals("2", dialog.tvTargetCount.getText().toString());
        assertEquals("You took place 1 in last week's board!", dialog.tvDescription.getText().toString());

        tap(dialog.getView().findViewById(R.id.btn_share));
        // The share button starts an intent that carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I took place 1 with 2 plinks! http://arcade.example", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through the app's FileProvider authority and resolves as a PNG.
        assertEquals("com.pelbelia.plinkit.fileprovider", image.getAuthority());
        assertEquals("image/png", app().getContentResolver().getType(image));

        tap(dialog.getView().findViewById(R.id.btn_continue));
        waitUntil(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        // Continue records the announced season under last_winning_season_id.
        assertEquals("season-0", PreferencesProvider.getPreferences().getString("last_winning_season_id", null));

        // an announced season stays quiet, even when it is stored as ended again
        // (the store is rewritten with this week's boards; then the week ends again)
        settle();
        // Counting season-0 position requests shows that the season is looked up again after the
        // restart and still not announced.
        int asked = server.requests("season/season-0/position").size();
        endStoredWeek();
        restart(controller);
        assertTrue(server.requests("season/season-0/position").size() > asked);
        assertNull(home.winningDialog);
    }
}
