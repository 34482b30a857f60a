/*
 * Plays each game mode on the GameActivity with shots from the kit, and checks the score shown,
 * the summary dialog and the plinks the server has counted. Each test opens the screen for one
 * target id with ready, starts with start, then fires hits with shoot or plink, which wait for the
 * kit's acks and status reads. Time jumps go through pass, which moves the test clock and the main
 * looper together. collect closes a game that is over and checks the summary's plinks against the
 * server's total. The terrorist test replaces the RxJava IO scheduler mid-test, and GameTest's
 * close resets the plugins afterwards.
 */
package com.pelbelia.plinkit.game;

import android.view.View;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.game.GameSummaryDialog;
import com.pelbelia.plinkit.ui.game.GameActivity;
import com.pelbelia.plinkit.ui.game.balloons.TargetBalloonsFragment;
import com.pelbelia.plinkit.ui.game.terrorist.TargetTerroristFragment;
import com.pelbelia.plinkit.ui.game.zombie.TargetZombieFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each mode played with kit hits from the start to the summary, scored by the paytable. */
public class GameModesTest extends GameTest {

    /**
     * Shoots every channel in [from, to), shotsToPlink times each, one channel after the other;
     * plink(1, 4, 3) fires channels 1, 2 and 3 three times each, nine shots. Each shot waits for
     * its ack as shoot does, so no two shots overlap.
     */
    private void plink(int from, int to, int shotsToPlink) throws InterruptedException {
        for (int channel = from; channel < to; channel++) {
            for (int i = 0; i < shotsToPlink; i++) {
                shoot(channel);
            }
        }
    }

    /** Game over, collect once the server has finished the game: the summary counts the won plinks up. */
    private GameSummaryDialog collect() throws InterruptedException {
        // Waiting for the finish response as well as the button means the plinks compared below
        // are those of a game the server has finished.
        waitFor(() -> game.btnCollect.getVisibility() == View.VISIBLE && game.gamePresenter.finishResponse != null);
        assertEquals(View.GONE, game.btnPause.getVisibility());
        tap(game.btnCollect);
        // The asserts below read the summary's views only after its share dialog has been added.
        waitFor(() -> game.summaryDialog != null && game.summaryDialog.shareDialog != null
                && game.summaryDialog.shareDialog.isAdded());
        // Exactly one PUT on game, so collecting does not finish the game a second time.
        assertEquals(1, finishes());
        assertFalse(kit.tracking);
        GameSummaryDialog summary = game.summaryDialog;
        // The summary's achievement text must equal the server's plink total for the user, as a
        // decimal string.
        assertEquals(String.valueOf(server.plinks(user)), summary.tvGeneralAchieve.getText().toString());
        return summary;
    }

    @Test
    public void terroristBombExplodesAndCorrectHitsAddTime() throws Exception {
        // Target 2 opens the terrorist mode, whose timer shows 30 seconds before the first hit.
        ready(2);
        start();
        TargetTerroristFragment terrorist = (TargetTerroristFragment) game.gameFragment;
        assertEquals("00:30", terrorist.tvTime.getText().toString());
        // 31 s of test time runs that timer out, and exactly one explosion request must reach the
        // server.
        pass(31000);
        waitFor(() -> server.requests("game/explosion").size() == 1);
        // A correct hit must add at least four seconds to the time the bomb has left, even after
        // the explosion.
        int left = game.gamePresenter.bombSecondsLeft;
        shoot(0);
        assertTrue(game.gamePresenter.bombSecondsLeft >= left + 4);
        // One hit on aim 0 scores 10.
        assertEquals("10", terrorist.tvScore.getText().toString());
        shoot(0);
        shoot(0);
        // Three shots on channel 0, nine from this plink and the one on channel 4 below make 13
        // shots so far.
        plink(1, 4, 3);
        shoot(4);
        // the server's answers to the last two shots come back after the last hit: the game is finished once
        List<Runnable> held = new ArrayList<>();
        AtomicBoolean holding = new AtomicBoolean();
        // While holding is set, each piece of work given to the IO scheduler is queued in held
        // instead of running; otherwise it goes to the real IO scheduler. The check and the add
        // share the lock on held with the loop that starts the queued work.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(work -> {
            synchronized (held) {
                if (holding.get()) {
                    held.add(work);
                    return;
                }
            }
            io.scheduleDirect(work);
        }));
        // Two more hits on channel 4: holding turns on once the hit is seen and off once the game
        // has handled it, so the IO work scheduled in that window is held back.
        for (int i = 0; i < 2; i++) {
            assertTrue(kit.hit(4, 10));
            waitFor(() -> game.hasHit);
            holding.set(true);
            waitFor(() -> !game.hasHit);
            holding.set(false);
        }
        synchronized (held) {
            // The held work runs only now, each piece on its own thread, after both hits are in.
            held.forEach(work -> new Thread(work).start());
        }
        // 13 earlier shots plus these 2 make 15 shot requests.
        waitFor(() -> shots() == 15);
        assertEquals("450", terrorist.tvScore.getText().toString());
        GameSummaryDialog summary = collect();
        // Still one explosion: the late answers must not set off another.
        assertEquals(1, server.requests("game/explosion").size());
        assertEquals("450", summary.scoreValue.tvValue.getText().toString());
        assertEquals(game.getString(R.string.game_summary_bomb_explode), summary.tvTimeAction.getText().toString());
        // 450 points = 4 plinks, 5 aims fully plinked + all-aims bonus = 8, an explosion = no clean-game bonus
        assertEquals(12, server.plinks(user));
    }

    @Test
    public void virusOutbreakIsCountedAndTargetRemovedEndsTheGame() throws Exception {
        // Target 4; one hit on aim 1 scores 20, the score the summary shows at the end.
        ready(4);
        start();
        shoot(1);
        // 46 s of test time, then one explosion request; the summary counts it as 1 outbreak.
        pass(46000);
        waitFor(() -> server.requests("game/explosion").size() == 1);
        // Attaching target 0 on the kit ends the game without Collect. The screen goes to
        // STATE_OVER and the game is finished once on the server.
        kit.attachTarget(0);
        waitFor(() -> game.summaryDialog != null && game.summaryDialog.animationFinished);
        assertEquals(GameActivity.STATE_OVER, game.gameState);
        assertEquals(1, finishes());
        assertEquals("20", game.summaryDialog.scoreValue.tvValue.getText().toString());
        assertEquals("1", game.summaryDialog.timeValue.tvValue.getText().toString());
        assertEquals(game.getString(R.string.game_summary_virus_outbreaks), game.summaryDialog.tvTimeAction.getText().toString());
    }

    @Test
    public void zombiePlaysMusicUntilTheGameIsOver() throws Exception {
        // Target 1 opens the zombie mode, whose background music must already play before Start.
        ready(1);
        TargetZombieFragment zombie = (TargetZombieFragment) game.gameFragment;
        waitFor(() -> zombie.backgroundAudio.primaryPlayer != null && zombie.backgroundAudio.primaryPlayer.isPlaying());
        start();
        // an aim leaves the screen while its hit plays, and comes back
        shoot(0);
        reattach(zombie.aimViews.get(0));
        // Aim 0 already has one hit, so two more plink it, and aims 1 to 4 take three each: 15
        // hits and 450 points, as in the terrorist game.
        plink(0, 1, 2);
        plink(1, 5, 3);
        // By the time every aim is plinked, the music player has been released.
        assertNull(zombie.backgroundAudio.primaryPlayer);
        GameSummaryDialog summary = collect();
        assertEquals("450", summary.scoreValue.tvValue.getText().toString());
        assertEquals(game.getString(R.string.game_summary_game), summary.tvTimeAction.getText().toString());
    }

    @Test
    public void balloonsScoreOnlyTheCalledBalloon() throws Exception {
        ready(3);
        start();
        TargetBalloonsFragment balloons = (TargetBalloonsFragment) game.gameFragment;
        // A balloon counts as called when hits are accepted, an index is selected and that
        // balloon's dark pop view is invisible.
        BooleanSupplier called = () -> balloons.acceptingHits && balloons.balloonSpawner.selectedIndex >= 0
                && balloons.popDarkBalloonsViews.get(balloons.balloonSpawner.selectedIndex).getVisibility() == View.INVISIBLE;
        waitFor(called);
        // The next index modulo 5 is always another balloon (4 wraps to 0); a shot on it sends no
        // shot to the server and scores nothing.
        shoot((balloons.balloonSpawner.selectedIndex + 1) % 5);
        assertEquals(0, shots());
        assertEquals("0", balloons.tvScore.getText().toString());
        // Shoots each called balloon until Collect shows. The wait also stops on game over, so no
        // shot is fired after the game has ended.
        while (game.btnCollect.getVisibility() != View.VISIBLE) {
            waitFor(() -> called.getAsBoolean() || game.btnCollect.getVisibility() == View.VISIBLE);
            if (game.btnCollect.getVisibility() != View.VISIBLE) {
                shoot(balloons.balloonSpawner.selectedIndex);
            }
        }
        // The final score depends on how many balloons were called, so it is compared with the
        // presenter's running score rather than a fixed number.
        assertEquals(String.valueOf(game.gamePresenter.runningScore), balloons.tvScore.getText().toString());
        GameSummaryDialog summary = collect();
        assertEquals(String.valueOf(game.gamePresenter.runningScore), summary.scoreValue.tvValue.getText().toString());
    }
}
