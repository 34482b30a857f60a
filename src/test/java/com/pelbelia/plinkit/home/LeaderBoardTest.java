/*
 * Checks the home screen's weekly and hall-of-fame leaderboard tabs against games played on the
 * server through play. Rows are read by flattening a list into the texts of its TextViews with
 * texts. Tab fragments are found with page, which returns null until the fragment exists, so the
 * waits check for null first. The countdown tests depend on the server's season length, and the
 * error test uses failNext to make the next board requests fail.
 */
package com.pelbelia.plinkit.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.home.leaderboard.global.GlobalLeaderFragment;
import com.pelbelia.plinkit.ui.home.leaderboard.weekly.WeeklyLeaderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The weekly board with its countdown, and the hall of fame. */
public class LeaderBoardTest extends HomeTest {

    /**
     * Collects the text of every TextView under view, depth first in child order, so each row adds
     * its texts in layout order. A view that is neither a TextView nor a ViewGroup adds nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Returns the first fragment of the given type among the activity's support fragments, or
     * null. Fragments nested inside other fragments are not searched.
     */
    static <T> T page(HomeActivity home, Class<T> type) {
        for (Object fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void weeklyTabListsThisSeasonsPlayersWithCountdown() throws Exception {
        int bob = server.addUser("bob@example.com", "secret", "Bob");
        // Bob shoots two aims three times each and Ann one aim three times; the board below shows
        // 4 plinks for Bob and 2 for Ann, so Bob ranks first.
        play(bob, 1, "zombie-5", "zombie-5", "zombie-5", "zombie-4", "zombie-4", "zombie-4");
        play(user, 1, "zombie-5", "zombie-5", "zombie-5");
        HomeActivity home = openHome();
        waitUntil(() -> page(home, WeeklyLeaderFragment.class) != null
                && page(home, WeeklyLeaderFragment.class).timerView.targetDate != null);
        WeeklyLeaderFragment weekly = page(home, WeeklyLeaderFragment.class);

        assertEquals("Weekly", home.tabLayout.getTabAt(0).getText().toString());
        // rank, nickname and plinks of each row, most plinks first
        assertEquals(Arrays.asList("1", "Bob", "4", "2", "Ann", "2"), texts(weekly.rvLeaderBoard));
        // The countdown of a freshly started season shows just under seven days.
        assertTrue(weekly.timerView.tvTime.getText().toString().startsWith("Ends in 6d 23h"));
    }

    @Test
    public void weeklyCountdownThatLeavesTheScreenAndComesBackRunsOn() throws Exception {
        HomeActivity home = openHome();
        waitUntil(() -> page(home, WeeklyLeaderFragment.class) != null
                && page(home, WeeklyLeaderFragment.class).timerView.targetDate != null);
        WeeklyLeaderFragment weekly = page(home, WeeklyLeaderFragment.class);
        // Detaching and reattaching the timer view twice must not stop the countdown: its text
        // must still change afterwards.
        reattach(weekly.timerView);
        reattach(weekly.timerView);
        String shown = weekly.timerView.tvTime.getText().toString();
        // waitUntil gives up silently after ten seconds, so the assertNotEquals below is what
        // fails if the text never changes.
        waitUntil(() -> !weekly.timerView.tvTime.getText().toString().equals(shown));
        assertTrue(weekly.timerView.tvTime.getText().toString().startsWith("Ends in 6d 23h"));
        assertNotEquals(shown, weekly.timerView.tvTime.getText().toString());
    }

    @Test
    public void countdownRunningOutReloadsTheBoards() throws Exception {
        // A season length of 2000, which the comment below reads as two seconds.
        server.setSeasonLength(2000);
        openHome();
        // the season ends within two seconds: the weekly board and the stored boards are fetched again
        waitUntil(() -> server.requests("leaderboards/weekly").size() > 1 && server.requests("leaderboards").size() > 1);
        // These asserts repeat the wait's condition because waitUntil returns without failing when
        // it times out.
        assertTrue(server.requests("leaderboards/weekly").size() > 1);
        assertTrue(server.requests("leaderboards").size() > 1);
    }

    @Test
    public void hallOfFameTabListsAllTimePlayers() throws Exception {
        play(user, 1, "zombie-5", "zombie-5", "zombie-5");
        HomeActivity home = openHome();
        // Moves to the second page; the wait needs the list's adapter to hold more than one item.
        home.viewPager.setCurrentItem(1);
        waitUntil(() -> page(home, GlobalLeaderFragment.class) != null
                && page(home, GlobalLeaderFragment.class).rvLeaderBoard.getAdapter().getItemCount() > 1);
        GlobalLeaderFragment global = page(home, GlobalLeaderFragment.class);
        assertEquals("Hall of fame", home.tabLayout.getTabAt(1).getText().toString());
        // Ann's three shots at zombie-5 give the same 2 plinks on the all-time board as on the
        // weekly one.
        assertEquals(Arrays.asList("1", "Ann", "2"), texts(global.rvLeaderBoard));
    }

    @Test
    public void failedBoardLoadsShowTheServerErrorAndHideProgress() throws Exception {
        // Both board requests fail with 500: there is one toast per failure, two in all, the
        // latest with the server error text, and the progress is hidden.
        server.failNext("leaderboards/weekly", 500);
        server.failNext("leaderboards/global", 500);
        HomeActivity home = openHome();
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(home.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.progress.getVisibility());
    }
}
