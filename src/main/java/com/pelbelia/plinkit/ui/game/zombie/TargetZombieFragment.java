/*
 * Runs the zombie shooting-game screen, turning presenter callbacks from GameStatusListener and
 * TickerView into changes on five aim views, their score highlights and blood animations, the
 * score text, and into sound effects and looping background music. initViews takes the audio
 * objects and a TickerPresenterImpl from the activity's app component, and onViewCreated fills the
 * sound tables. onMenuShown resets the aims and starts a random background pair on an io thread.
 * onGameStarted arms the aims and subscribes a 2-second tick. Index i in aimViews, bloodViews,
 * highlightViews and the per-zone sound arrays refers to the same aim, which shows zone number i +
 * 1.
 */
package com.pelbelia.plinkit.ui.game.zombie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.model.RestAim;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.base.BaseFragment;
import com.pelbelia.plinkit.utils.widget.game.AimViewWithScore;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import app.di.AppComponentImpl;
import app.game.presenter.GameStatusListener;
import app.game.presenter.IntMatrix;
import app.game.presenter.RandomPicker;
import app.ui.ticker.TickerPresenterImpl;
import app.ui.ticker.TickerView;
import app.media.AudioPlaybackManager;
import app.media.AudioPlaybackManager.PlaybackHandle;
import app.media.AudioPlaybackManager.PlaybackState;
import app.media.DualMediaPlayer;
import app.media.ErrorIgnorer;
import app.media.PlayerConsumer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TargetZombieFragment extends BaseFragment implements GameStatusListener, TickerView {

    @BindView(R.id.zombie_canvas)
    public ConstraintLayout zombieRoot;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.game_score_container)
    public LinearLayout scoreContainer;

    @BindView(R.id.tv_score)
    public AppCompatTextView tvScore;

    @BindView(R.id.description_container)
    public LinearLayout descriptionContainer;

    @BindViews({R.id.iv_aim_1, R.id.iv_aim_2, R.id.iv_aim_3, R.id.iv_aim_4, R.id.iv_aim_5})
    public List<AimViewWithScore> aimViews;

    @BindViews({R.id.blood_1, R.id.blood_2, R.id.blood_3, R.id.blood_4, R.id.blood_5})
    public List<LottieAnimationView> bloodViews;

    @BindViews({R.id.highlight_aim_1, R.id.highlight_aim_2, R.id.highlight_aim_3, R.id.highlight_aim_4, R.id.highlight_aim_5})
    public List<GameHighlightView> highlightViews;

    /**
     * Paused and started with the fragment lifecycle, released on game over, and released again in
     * onMenuShown before new tracks are prepared.
     */
    public DualMediaPlayer backgroundAudio;

    public RandomPicker laughSounds;
    public RandomPicker hitSounds;
    public IntMatrix backgroundTracks;
    public AudioPlaybackManager soundEffects;

    /**
     * plinkZoneSounds and failSoundsByZone are indexed by the 0-based zone, while plinkCountSounds
     * is indexed by remaining zones minus one.
     */
    public int[] plinkZoneSounds;
    public int[] plinkCountSounds;
    public RandomPicker[] failSoundsByZone;

    public boolean introPlayed = false;

    /**
     * Last announcement sequence started by onAimFullyPlinked; a new one starts only when this is
     * null or COMPLETED, so announcements never overlap.
     */
    public PlaybackHandle pendingPlayback;

    public TickerPresenterImpl<TargetZombieFragment> presenter;

    @Override
    public void onDestroyView() {
        // Clearing the presenter's disposables after super.onDestroyView() ends the 2-second interval
        // subscribed in onGameStarted, so no more ticks reach this view.
        super.onDestroyView();
        presenter.disposables.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_zombie;
    }

    @Override
    public void onPause() {
        // Background music follows the fragment lifecycle: paused here and started again in
        // onResume.
        super.onPause();
        backgroundAudio.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        backgroundAudio.start();
    }

    @Override
    public void initViews() {
        // soundEffects, backgroundAudio and presenter are assigned only here, and only when getActivity() is
        // non-null. The other methods use them without null checks.
        if (getActivity() != null) {
            AppComponentImpl appComponent = (AppComponentImpl) ((BaseActivity) getActivity()).getAppComponent();
            soundEffects = appComponent.audioPlaybackManagerProvider.get();
            backgroundAudio = appComponent.dualMediaPlayerProvider.get();
            TickerPresenterImpl<TargetZombieFragment> tickerPresenter = new TickerPresenterImpl<>();
            tickerPresenter.apiService = appComponent.apiServiceProvider.get();
            tickerPresenter.accountManager = appComponent.userAccountManagerProvider.get();
            tickerPresenter.leaderBoardRepository = appComponent.leaderBoardRepositoryProvider.get();
            presenter = tickerPresenter;
            tickerPresenter.view = this;
        }
    }

    @Override
    public void onGameStarted() {
        // Starting play makes every aim shootable and hides its zone marker, the reverse of what
        // onMenuShown sets.
        for (int i = 0; i < aimViews.size(); i++) {
            AimViewWithScore aimViewWithScore = aimViews.get(i);
            aimViewWithScore.setAimActive(true);
            aimViewWithScore.setZoneActive(false);
        }
        TickerPresenterImpl<TargetZombieFragment> presenter = this.presenter;
        // The interval emits 0 at once and then one tick every 2000 ms, delivered on the main
        // thread. The disposable is held by the presenter so that onDestroyView can end it.
        presenter.addDisposable(Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> presenter.tick(tick)));
        tvScore.setText("0");
        for (int i = 0; i < aimViews.size(); i++) {
            AimViewWithScore aimViewWithScore = aimViews.get(i);
            // Zones are numbered from 1, so aimViews index 0 shows zone 1 and index 4 shows zone
            // 5.
            aimViewWithScore.setZone(i + 1);
        }
        scoreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Twenty-five hit sounds, and onAimHit plays one chosen at random on each hit.
        hitSounds = new RandomPicker(Arrays.asList(R.raw.hit_1, R.raw.hit_2, R.raw.hit_3, R.raw.hit_4, R.raw.hit_5, R.raw.hit_6, R.raw.hit_7, R.raw.hit_8, R.raw.hit_9, R.raw.hit_10, R.raw.hit_11, R.raw.hit_12, R.raw.hit_13, R.raw.hit_14, R.raw.hit_15, R.raw.hit_16, R.raw.hit_17, R.raw.hit_18, R.raw.hit_19, R.raw.hit_20, R.raw.hit_21, R.raw.hit_22, R.raw.hit_23, R.raw.hit_24, R.raw.hit_25));
        // Each row is an [intro, loop] pair, and onMenuShown reads exactly indices 0 and 1.
        backgroundTracks = new IntMatrix(Arrays.asList(Arrays.asList(R.raw.background_sound_zombie_1_intro, R.raw.background_sound_zombie_1_loop), Arrays.asList(R.raw.background_sound_zombie_2_intro, R.raw.background_sound_zombie_2_loop), Arrays.asList(R.raw.background_sound_zombie_3_intro, R.raw.background_sound_zombie_3_loop)));
        plinkZoneSounds = new int[]{R.raw.plink_audio_plinked_zone_1, R.raw.plink_audio_plinked_zone_2, R.raw.plink_audio_plinked_zone_3, R.raw.plink_audio_plinked_zone_4, R.raw.plink_audio_plinked_zone_5};
        // Index 0 is the one-zone-left line. For example, left = 3 gives index 2, the
        // three-zones-left sound.
        plinkCountSounds = new int[]{R.raw.plink_audio_1_zone_left, R.raw.plink_audio_2_zones_left, R.raw.plink_audio_3_zones_left, R.raw.plink_audio_4_zones_left};
        laughSounds = new RandomPicker(Arrays.asList(R.raw.fail_sound_zombie_laugh_1, R.raw.fail_sound_zombie_laugh_2, R.raw.fail_sound_zombie_laugh_3));
        // Each zone has two fail lines, and one of them is picked at random per failure.
        failSoundsByZone = new RandomPicker[]{new RandomPicker(Arrays.asList(R.raw.fail_audio_stop_shooting_zone_1_shoot_remaining_zones, R.raw.fail_audio_stop_shooting_zone_1)), new RandomPicker(Arrays.asList(R.raw.fail_audio_stop_shooting_zone_2_shoot_remaining_zones, R.raw.fail_audio_stop_shooting_zone_2)), new RandomPicker(Arrays.asList(R.raw.fail_audio_stop_shooting_zone_3_shoot_remaining_zones, R.raw.fail_audio_stop_shooting_zone_3)), new RandomPicker(Arrays.asList(R.raw.fail_audio_stop_shooting_zone_4_shoot_remaining_zones, R.raw.fail_audio_stop_shooting_zone_4)), new RandomPicker(Arrays.asList(R.raw.fail_audio_stop_shooting_zone_5_shoot_remaining_zones, R.raw.fail_audio_stop_shooting_zone_5))};
    }

    @Override
    public void showBombTime(int seconds) {

    }

    @Override
    public void onGameOver(boolean allAimsPlinked) {
        // The voice line is delayed after the sound effect, by 4000 ms when every aim was plinked
        // and 3000 ms otherwise. The music is released so nothing keeps playing after the end.
        if (allAimsPlinked) {
            soundEffects.play(R.raw.special_game_over_sound);
            soundEffects.playDelayed(R.raw.special_game_over_audio, 4000);
        } else {
            soundEffects.play(R.raw.game_over_sound);
            soundEffects.playDelayed(R.raw.game_over_audio, 3000);
        }
        backgroundAudio.release();
    }

    @Override
    public void onAimFailed(int zone) {
        // A laugh always plays. The zone-specific line is added only for a zone in 0..4, so zone 7
        // or -1 yields the laugh alone.
        List<Integer> sounds = new ArrayList<>();
        sounds.add(laughSounds.pickRandom());
        if (failSoundsByZone.length > zone && zone >= 0) {
            sounds.add(failSoundsByZone[zone].pickRandom());
        }
        soundEffects.playSequence(sounds, 0);
    }

    @Override
    public void showScore(int score) {
        tvScore.setText(String.valueOf(score));
    }

    @Override
    public void showAims(List<RestAim> aims) {
        // aims must hold at least as many entries as aimViews (five), or aims.get(i) throws.
        // onMenuShown then resets the aims and restarts the music.
        for (int i = 0; i < aimViews.size(); i++) {
            highlightViews.get(i).setValue(aims.get(i).getValue());
            aimViews.get(i).setScore(aims.get(i).getValue());
        }
        onMenuShown();
    }

    @Override
    public void onTick() {
        // Called on each tick: live aims that are not already animating restart their pulse, and
        // broken or fully plinked aims have their pulse stopped.
        for (int i = 0; i < aimViews.size(); i++) {
            AimViewWithScore aimView = aimViews.get(i);
            if (aimView.broken || aimView.fullyPlinked) {
                aimView.pulseAnimator.cancel();
            } else if (!aimView.animating) {
                aimView.pulseAnimator.cancel();
                aimView.pulseAnimator.start();
            }
        }
    }

    @Override
    public void onAimHit(int index) {
        // index must be 0..4. A hit plays a random hit sound, shows blood and a red score popup,
        // stops the pulse and swaps in the hit drawable before running the hit animation.
        soundEffects.play(hitSounds.pickRandom());
        showHitEffect(index, true);
        AimViewWithScore aimView = aimViews.get(index);
        aimView.pulseAnimator.cancel();
        aimView.aimBackground.setImageDrawable(aimView.aimHit);
        aimView.hitAnimator.start();
    }

    @Override
    public void showAimSwitchDelay(int delay) {

    }

    @Override
    public void onAimDisabled(int index) {

    }

    @Override
    public void hideOverlay() {
        // Hides the title and description shown by onMenuShown.
        tvTitle.setVisibility(View.GONE);
        descriptionContainer.setVisibility(View.GONE);
    }

    @Override
    public void onGamePaused() {
        // Hides the score and pauses the music, and onGameResumed undoes both.
        scoreContainer.setVisibility(View.GONE);
        backgroundAudio.pause();
    }

    @Override
    public void onAimFullyPlinked(int zone, int left) {
        // The short success sound plays on every full plink, while the spoken zone and count
        // announcement is skipped while an earlier one is still playing.
        soundEffects.play(R.raw.plink_sound_success_short);
        if (pendingPlayback == null ||
                pendingPlayback.state == PlaybackState.COMPLETED) {
            List<Integer> sounds = new ArrayList<>();
            // Example: zone 2 with left 3 queues plinkZoneSounds[2] then plinkCountSounds[2]. With
            // left 0, left - 1 is -1, so only the zone line plays.
            if (plinkZoneSounds.length > zone) {
                sounds.add(plinkZoneSounds[zone]);
            }
            if (plinkCountSounds.length > (left - 1) && (left - 1) >= 0) {
                sounds.add(plinkCountSounds[left - 1]);
            }
            // lower the background music while the announcement plays
            backgroundAudio.volume = 0.7f;
            MediaPlayer secondary = backgroundAudio.secondaryPlayer;
            if (secondary != null) {
                secondary.setVolume(0.7f, 0.7f);
            }
            MediaPlayer primary = backgroundAudio.primaryPlayer;
            if (primary != null) {
                primary.setVolume(0.7f, 0.7f);
            }
            // The completion callback sets the stored volume and both players back to 1, undoing
            // the 0.7 dip once the announcement finishes.
            pendingPlayback = soundEffects.playSequence(sounds, 1000);
            pendingPlayback.completionCallback = () -> {
                DualMediaPlayer audio = this.backgroundAudio;
                audio.volume = 1f;
                MediaPlayer secondaryPlayer = audio.secondaryPlayer;
                if (secondaryPlayer != null) {
                    secondaryPlayer.setVolume(1f, 1f);
                }
                MediaPlayer primaryPlayer = audio.primaryPlayer;
                if (primaryPlayer != null) {
                    primaryPlayer.setVolume(1f, 1f);
                }
            };
        }
        // No blood on a full plink, only the red popup. fullyPlinked makes onTick cancel this
        // aim's pulse from then on.
        showHitEffect(zone, false);
        AimViewWithScore aimView = aimViews.get(zone);
        aimView.fullyPlinked = true;
        aimView.setZoneActive(true);
        aimView.refreshImage();
    }

    @Override
    public void onMenuShown() {
        tvTitle.setVisibility(View.VISIBLE);
        descriptionContainer.setVisibility(View.VISIBLE);
        // The menu disables shooting on every aim and shows the zone markers, the opposite of
        // onGameStarted.
        for (int i = 0; i < aimViews.size(); i++) {
            AimViewWithScore aimViewWithScore = aimViews.get(i);
            aimViewWithScore.setAimActive(false);
            aimViewWithScore.setZoneActive(true);
        }
        // One of the three [intro, loop] rows is chosen uniformly at random on each call.
        List<Integer> background = backgroundTracks
                .rows
                .get(new Random().nextInt(backgroundTracks
                        .rows
                        .size()));
        DualMediaPlayer backgroundAudio = this.backgroundAudio;
        int introTrack = background.get(0);
        int loopTrack = background.get(1);
        // The old tracks are stopped before the flags are set. The flags change on this thread,
        // before the io-thread start, so they read as playing, with the intro active and the loop
        // not yet active, as soon as onMenuShown returns.
        backgroundAudio.release();
        backgroundAudio.playing = true;
        backgroundAudio.primaryActive = true;
        backgroundAudio.secondaryActive = false;
        Observable.create((ObservableOnSubscribe<MediaPlayer>) emitter ->
                backgroundAudio.prepare(introTrack, loopTrack, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(PlayerConsumer.INSTANCE, ErrorIgnorer.INSTANCE);
        // The opening voice line plays once per fragment instance, even though onMenuShown runs again
        // from showAims.
        if (!introPlayed) {
            introPlayed = true;
            soundEffects.play(R.raw.shoot_the_zombie_to_save_world);
        }
    }

    @Override
    public void onGameResumed() {
        // Shows the score again and restarts the music paused in onGamePaused.
        scoreContainer.setVisibility(View.VISIBLE);
        backgroundAudio.start();
    }

    @Override
    public void onVictory() {
        // Only the score container is hidden, and audio is left as it is.
        scoreContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAimBroken(int index) {
        // A broken aim plays the same fail sounds as onAimFailed, using index as the zone. Setting
        // broken makes onTick cancel its pulse.
        onAimFailed(index);
        AimViewWithScore aimView = aimViews.get(index);
        aimView.broken = true;
        aimView.refreshImage();
    }

    @Override
    public boolean isShotOnCorrectAim(int index) {
        // Any index counts as a correct aim in this mode.
        return true;
    }

    /**
     * Shows a floating copy of the aim's score value in red, with an optional blood animation
     * first. index must be 0..4 for all three view lists.
     */
    public final void showHitEffect(int index, boolean withBlood) {
        if (withBlood) {
            // The blood animation plays only for direct hits (withBlood == true). The listener hides
            // the view again when the animation ends.
            bloodViews.get(index).setVisibility(View.VISIBLE);
            // The listener removes itself, so repeated hits on the same aim do not pile up
            // listeners.
            bloodViews.get(index).addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bloodViews.get(index).removeAnimatorListener(this);
                    bloodViews.get(index).setVisibility(View.INVISIBLE);
                }
            });
            bloodViews.get(index).playAnimation();
        }
        GameHighlightView oldHighlight = highlightViews.get(index);
        // A new view is made each time so the bound highlight stays in place while the copy floats
        // away.
        GameHighlightView newHighlight = new GameHighlightView(oldHighlight.getContext());
        newHighlight.setId(View.generateViewId());
        newHighlight.setX(oldHighlight.getX());
        newHighlight.setY(oldHighlight.getY());
        newHighlight.setValue(oldHighlight.getValue());
        newHighlight.setColor(ContextCompat.getColor(hostContext, R.color.text_red));
        zombieRoot.addView(newHighlight);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(newHighlight, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        // The rise is two thirds of the highlight's height with integer division. For example, a
        // height of 90 moves it up 60 px and a height of 100 moves it up 66 px.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(newHighlight, View.Y, oldHighlight.getY(), oldHighlight.getY() - (oldHighlight.getHeight() * 2 / 3));
        moveUp.setDuration(1000);
        moveUp.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(newHighlight, "alpha", 1f, 0f);
        fadeOut.setStartDelay(500);
        fadeOut.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        // Timeline: fadeIn runs 0–300 ms, then moveUp runs 300–1300 ms, and fadeOut, with its 500
        // ms start delay, runs 800–1300 ms.
        animatorSet.play(moveUp).with(fadeOut).after(fadeIn);
        animatorSet.start();
    }
}
