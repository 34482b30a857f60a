/*
 * Plays whole games on GameActivity against the test server and a KitDevice that answers as the
 * connected target. Helpers such as ready, open, start, shoot and pass drive it, and pass moves
 * the main looper's clock forward. Each test reads the activity, its presenter, its dialogs and
 * the server's request log to check the menu state, paytable, count-down, pause and resume,
 * quitting, target loss, summary and sharing, and views that leave and rejoin the window. The last
 * test checks that a sound whose media cannot load still completes, with no error reaching
 * RxJava's handler.
 */
package com.pelbelia.plinkit.game;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.dialog.BrokenTargetDialog;
import com.pelbelia.plinkit.ui.dialog.ShareScoreDialog;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.dialog.game.GameCountDownDialog;
import com.pelbelia.plinkit.ui.dialog.game.GameSummaryDialog;
import com.pelbelia.plinkit.ui.game.GameActivity;
import com.pelbelia.plinkit.ui.game.paytable.PaytableFragment;
import com.pelbelia.plinkit.ui.game.terrorist.TargetTerroristFragment;
import com.pelbelia.plinkit.utils.widget.game.AimView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.di.AppComponentImpl;
import app.dialog.BluetoothErrorDialog;
import app.dialog.PromptDialog;
import app.dialog.game.GamePauseDialog;
import app.media.AudioPlaybackManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.kit.KitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open, paytable, count-down, pause and quit, target change, summary, share, blur. */
public class GameFlowTest extends GameTest {

    @Test
    public void opensTheGameOfTheAttachedTargetWithItsParams() throws Exception {
        ready(2035);
        assertTrue(game.gameFragment instanceof TargetTerroristFragment);
        // The game is fetched once, and its parameters reach the kit: slot 2 holds 300 and slot 9
        // holds 20.
        assertEquals(1, server.requests("game/2035").size());
        assertEquals(Integer.valueOf(300), kit.params.get(2));
        assertEquals(Integer.valueOf(20), kit.params.get(9));
        assertEquals(GameActivity.STATE_MENU, game.gameState);
        assertEquals(5, game.gamePresenter.aims.size());
    }

    @Test
    public void targetAboveItsRestLevelIsReportedBrokenAndClosesTheGame() throws Exception {
        kit = new KitDevice("0025");
        // A reading of 121 on the first dac channel makes the app report the target broken before
        // any play.
        kit.dac[0] = 121;
        open(2);
        waitFor(() -> dialog(BrokenTargetDialog.class) != null);
        BrokenTargetDialog broken = dialog(BrokenTargetDialog.class);
        // Clicking the dialog's root closes it and finishes the activity.
        click(broken, R.id.root);
        assertTrue(game.isFinishing());
    }

    @Test
    public void paytableShowsTheRulesOfTheGame() throws Exception {
        ready(4);
        tap(game.ivInfo);
        pass(1000);
        PaytableFragment paytable = (PaytableFragment) game.getSupportFragmentManager()
                .findFragmentByTag(PaytableFragment.class.getSimpleName());
        // 450 points = 4 plinks, 5 aims + 3 for all of them, 2 for no outbreak
        assertEquals("14", paytable.tvScore.getText().toString());
        // Four rows, matching the four items counted in the score above.
        assertEquals(4, paytable.recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, game.tvTitle.getVisibility());
        // Back removes the paytable fragment and brings the info button back.
        game.onBackPressed();
        pass(1000);
        assertNull(game.getSupportFragmentManager().findFragmentByTag(PaytableFragment.class.getSimpleName()));
        assertEquals(View.VISIBLE, game.ivInfo.getVisibility());
    }

    @Test
    public void countDownStartsTheGame() throws Exception {
        ready(2);
        tap(game.btnStart);
        GameCountDownDialog countDown = dialog(GameCountDownDialog.class);
        // The first step shows "3" and lasts 2000 ms; "2" and "1" last 1000 ms each, after which
        // the shoot label appears.
        assertEquals("3", countDown.tvTimer.getText().toString());
        assertEquals(GameActivity.STATE_COUNT_DOWN, game.gameState);
        pass(2000);
        assertEquals("2", countDown.tvTimer.getText().toString());
        pass(1000);
        assertEquals("1", countDown.tvTimer.getText().toString());
        pass(1000);
        assertEquals(View.VISIBLE, countDown.tvShoot.getVisibility());
        // The game id is set only once the server's game request answers, so it is waited for
        // along with the state.
        waitFor(() -> game.gameState == GameActivity.STATE_GAME && game.gamePresenter.gameId != null);
        assertEquals(View.VISIBLE, game.btnPause.getVisibility());
        assertTrue(kit.tracking);
        assertEquals(1, server.requests("game").size());
    }

    @Test
    public void pauseStopsTheClockAndTheScoreAndQuitEndsTheGameOnce() throws Exception {
        ready(2);
        start();
        shoot(0);
        tap(game.btnPause);
        waitFor(() -> server.requests("game/pause").size() == 1);
        // A short pass lets the pause dialog show after the server has logged the pause.
        pass(100);
        AppDialog pause = dialog(GamePauseDialog.class);
        // the dialog's background is the blurred screen
        waitFor(() -> pause.getDialog().getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        int left = game.gamePresenter.bombSecondsLeft;
        pass(3000);
        // The bomb clock does not move while paused: 3000 ms later it reads the same.
        assertEquals(left, game.gamePresenter.bombSecondsLeft);
        waitFor(() -> shots() == 1);
        shoot(1);
        pass(500);
        // The shot fired before the pause is counted when it arrives, but the one fired during the
        // pause is not, so there is 1 shot and a score of 10.
        assertEquals(1, shots());
        assertEquals(10, game.gamePresenter.runningScore);

        // The positive button resumes the game, which logs one resume and sets STATE_RESUME.
        click(pause, R.id.btn_positive);
        waitFor(() -> server.requests("game/resume").size() == 1);
        assertEquals(GameActivity.STATE_RESUME, game.gameState);
        pass(2000);
        // Once resumed, the bomb clock runs again.
        assertTrue(game.gamePresenter.bombSecondsLeft < left);
        shoot(1);
        waitFor(() -> shots() == 2);

        game.onBackPressed();
        pass(100);
        // Back during play asks for confirmation in a BluetoothErrorDialog, and its positive
        // button quits.
        click(dialog(BluetoothErrorDialog.class), R.id.btn_positive);
        waitFor(() -> game.summaryDialog != null && game.summaryDialog.animationFinished);
        assertEquals(GameActivity.STATE_OVER, game.gameState);
        // Quitting ends the game once and sends no second resume.
        assertEquals(1, finishes());
        assertEquals(1, server.requests("game/resume").size());
        assertEquals("30", game.summaryDialog.scoreValue.tvValue.getText().toString());
        click(game.summaryDialog, R.id.btn_leader_board);
        assertTrue(game.isFinishing());
    }

    @Test
    public void targetRemovedBeforePlayClosesTheGame() throws Exception {
        ready(1);
        // Attaching target 0 stands for the target being taken off before play.
        kit.attachTarget(0);
        waitFor(() -> dialog(PromptDialog.class) != null);
        AppDialog prompt = dialog(PromptDialog.class);
        click(prompt, R.id.root);
        assertTrue(game.isFinishing());
    }

    @Test
    public void summaryCountsThePlinksSharesTheScoreAndStartsANewGame() throws Exception {
        ready(2);
        start();
        for (int i = 0; i < 3; i++) {
            shoot(4);
        }
        tap(game.btnPause);
        // The negative pause button ends the game after three hits on aim 4.
        click(dialog(GamePauseDialog.class), R.id.btn_negative);
        waitFor(() -> game.summaryDialog != null && game.summaryDialog.shareDialog != null
                && game.summaryDialog.shareDialog.isAdded());
        GameSummaryDialog summary = game.summaryDialog;
        assertEquals("150", summary.scoreValue.tvValue.getText().toString());
        assertEquals("1", summary.plinksValue.tvValue.getText().toString());
        // 1 plink for 150 points, 1 for the plinked aim
        assertEquals("2", summary.tvGeneralAchieve.getText().toString());
        // The server credits the user with the same 2 plinks.
        assertEquals(2, server.plinks(user));
        assertEquals(1, finishes());
        // Ending from the pause dialog sends no resume.
        assertEquals(0, server.requests("game/resume").size());

        ShareScoreDialog share = summary.shareDialog;
        // a camera app writes its photo to the file behind the content uri it is given; the card shows it
        ComponentName camera = new ComponentName("camera.test", "camera.test.Camera");
        // The activity and its filter make ACTION_IMAGE_CAPTURE resolve in the test's package
        // manager.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter takesPhotos = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takesPhotos.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(camera, takesPhotos);
        // a permission request cut short comes back empty: no photo is taken
        share.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(shadowOf(game).getNextStartedActivity());
        // With CAMERA granted, the camera button starts the capture straight away.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(share, R.id.btn_camera);
        Intent capture = shadowOf(game).getNextStartedActivity();
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the uri points: its last path segment names a file in the
        // app's external Pictures directory.
        File photoFile = new File(game.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(photoFile)) {
            // A 40 by 30 JPEG is enough for the card to decode and show.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(game).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> share.ivSummaryBackground.getDrawable() instanceof BitmapDrawable);
        // Once the photo is shown, the trophy is hidden.
        assertEquals(View.GONE, share.ivTrophy.getVisibility());
        click(share, R.id.btn_share);
        // Sharing opens a chooser whose send intent names the game type in its text and streams
        // the very uri of the photo.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(game.getString(R.string.game_type_terrorist)));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(photo, image);
        assertNotNull(BitmapFactory.decodeFile(photoFile.getPath()));
        click(share, R.id.btn_close);
        waitFor(() -> summary.animationFinished);
        // A new game finishes this activity and starts a fresh GameActivity.
        click(summary, R.id.btn_new_game);
        assertTrue(game.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameViewsThatLeaveTheScreenAndComeBackKeepWorking() throws Exception {
        ready(2);
        start();
        TargetTerroristFragment terrorist = (TargetTerroristFragment) game.gameFragment;
        AimView aim = terrorist.aimViews.get(0);
        ViewGroup aims = (ViewGroup) aim.getParent();
        // The index is kept so the aim can be put back in the same place.
        int place = aims.indexOfChild(aim);
        // a hit plays as the aim leaves the screen; it ends off screen
        aim.playHitAnimation();
        aims.removeView(aim);
        pass(2000);
        aims.addView(aim, place);
        shoot(0);
        pass(2000);
        // After coming back, the aim's background is the default drawable again, so the hit
        // animation that ended off screen left no stale state.
        assertSame(aim.aimDefault, aim.aimBackground.getDrawable());

        GameHighlightView highlight = terrorist.highlightViews.get(0);
        for (View view : Arrays.asList(highlight, terrorist.highlightTimer)) {
            // Each view is detached and reattached twice, and must still update its text
            // afterwards.
            reattach(view);
            reattach(view);
        }
        highlight.setValue(7);
        terrorist.highlightTimer.setValue("5");
        // A plain highlight shows its value as is, while the timer highlight adds a plus: 7 gives
        // "7" and "5" gives "+5".
        assertEquals("7", highlight.tvHighlight.getText().toString());
        assertEquals("+5", terrorist.highlightTimer.tvHighlight.getText().toString());

        tap(game.btnPause);
        click(dialog(GamePauseDialog.class), R.id.btn_negative);
        waitFor(() -> game.summaryDialog != null && game.summaryDialog.animationFinished);
        GameSummaryDialog summary = game.summaryDialog;
        for (View view : Arrays.asList(summary.scoreValue, summary.scoreHighlight)) {
            reattach(view);
            reattach(view);
        }
        summary.scoreHighlight.setValue(3);
        assertEquals("+3", summary.scoreHighlight.tvHighlight.getText().toString());
        // The score is 10, from the single shot on aim 0.
        assertEquals("10", summary.scoreValue.tvValue.getText().toString());
    }

    @Test
    public void soundThatFailsToLoadEndsItsSequenceQuietly() throws Exception {
        List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());
        // Errors that RxJava cannot deliver go into this list, so the test can assert that none
        // arose.
        RxJavaPlugins.setErrorHandler(failures::add);
        // the sound is loaded here and now, so what loading does is over when play returns
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // No media source gets any info, so the player cannot load the sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        AudioPlaybackManager sounds = ((AppComponentImpl) ((PlinkitApp) RuntimeEnvironment.getApplication()).appComponent).audioPlaybackManagerProvider.get();
        AudioPlaybackManager.PlaybackHandle handle = sounds.play(R.raw.plink);
        waitFor(() -> handle.state == AudioPlaybackManager.PlaybackState.COMPLETED);
        // The handle still reaches COMPLETED, and nothing was left undelivered along the way.
        assertEquals(Collections.emptyList(), failures);
    }
}
