/*
 * Drives the balloon target scene: it shows five aim values, plays hit, disable, break and pop
 * effects, and starts, pauses and resumes a BalloonSpawner whose selectedIndex decides which aim a
 * shot must hit. initViews() must have run with an activity before the game callbacks, because it
 * creates the presenter and the sound player they use. onViewCreated creates the spawner and a
 * random pool of hit sounds. A pop stops spawning and blocks hits until its animation ends, then
 * restarts spawning. onGameStarted adds a two-second tick to the presenter's disposables, which
 * onDestroyView disposes.
 */
package com.pelbelia.plinkit.ui.game.balloons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import app.di.AppComponentImpl;
import app.game.balloons.popper.BalloonPresenter;
import app.game.balloons.popper.BalloonSpawner;
import app.game.balloons.popper.BalloonView;
import app.game.presenter.GameStatusListener;
import app.game.presenter.RandomPicker;
import app.media.AudioPlaybackManager;
import com.pelbelia.plinkit.data.network.model.RestAim;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.base.BaseFragment;
import com.pelbelia.plinkit.utils.widget.game.AimView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Balloon target scene. All per-aim view lists share one index, 0 to 4, and that index is also
 * used for balloonSpawner.balloons.
 */
public class TargetBalloonsFragment extends BaseFragment implements GameStatusListener, BalloonView, BalloonSpawner.SpawnListener {

    @BindView(R.id.background_game)
    public FrameLayout backgroundGame;
    @BindView(R.id.img_balloons_scene)
    public FrameLayout imgBalloonsScene;
    @BindView(R.id.img_balloons_scene_bottom)
    public FrameLayout imgBalloonsSceneBottom;
    @BindView(R.id.balloons_scene)
    public ConstraintLayout balloonsRoot;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.game_score_container)
    public LinearLayout scoreContainer;
    @BindView(R.id.tv_score)
    public AppCompatTextView tvScore;
    @BindViews({R.id.iv_aim_1, R.id.iv_aim_2, R.id.iv_aim_3, R.id.iv_aim_4, R.id.iv_aim_5})
    public List<AimView> aimViews;
    @BindViews({R.id.highlight_aim_1, R.id.highlight_aim_2, R.id.highlight_aim_3, R.id.highlight_aim_4,
            R.id.highlight_aim_5})
    public List<GameHighlightView> highlightViews;
    @BindViews({R.id.pop_magenta, R.id.pop_blue, R.id.pop_green, R.id.pop_red, R.id.pop_yellow})
    public List<LottieAnimationView> popBalloonsViews;
    @BindViews({R.id.pop_dark_magenta, R.id.pop_dark_blue, R.id.pop_dark_green, R.id.pop_dark_red,
            R.id.pop_dark_yellow})
    public List<AppCompatImageView> popDarkBalloonsViews;
    @BindViews({R.id.twitch_magenta, R.id.twitch_blue, R.id.twitch_green, R.id.twitch_red, R.id.twitch_yellow})
    public List<LottieAnimationView> twitchBalloonsViews;
    @BindViews({R.id.blink_magenta, R.id.blink_blue, R.id.blink_green, R.id.blink_red, R.id.blink_yellow})
    public List<LottieAnimationView> blinksViews;

    /**
     * Created in onViewCreated, so any callback that touches it needs the view to exist. Its timer
     * is disposed to halt it, and startSpawning() is called to restart it.
     */
    public BalloonSpawner balloonSpawner;
    /**
     * False while a pop animation plays. isShotOnCorrectAim then rejects every hit.
     */
    public boolean acceptingHits = true;
    public AudioPlaybackManager soundPlayer;
    /**
     * Chooses one of the three hit sounds on each onAimHit.
     */
    public RandomPicker soundPicker;
    /**
     * Set in initViews only when the fragment has an activity. It also owns the disposables
     * cleared in onDestroyView.
     */
    public BalloonPresenter<TargetBalloonsFragment> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_balloons;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        balloonSpawner = new BalloonSpawner(this);
        // Built on each view creation, so a recreated view gets a new spawner and picker that
        // replace the old ones.
        final ArrayList<Integer> hitSounds = new ArrayList<>();
        hitSounds.add(R.raw.hit_02_01);
        hitSounds.add(R.raw.hit_02_02);
        hitSounds.add(R.raw.hit_02_03);
        soundPicker = new RandomPicker(hitSounds);
    }

    @Override
    public void showAims(List<RestAim> list) {
        // list must hold at least five entries, one per aim. Entry i feeds both the highlight
        // label and the aim view at index i, and any extra entries are ignored.
        for (int i = 0; i < aimViews.size(); i++) {
            highlightViews.get(i).setValue(list.get(i).getValue());
            aimViews.get(i).setScore(list.get(i).getValue());
        }
        // Values are shown with the aims inactive and the title visible until onGameStarted.
        onMenuShown();
    }

    @Override
    public void showScore(int score) {
        tvScore.setText(String.valueOf(score));
    }

    @Override
    public void onAimHit(int index) {
        // A hit plays two sounds, the fixed plink and a random hit variant. The pop then blocks
        // further hits until its animation finishes.
        soundPlayer.play(R.raw.plink);
        soundPlayer.play(soundPicker.pickRandom());
        popBalloon(index);
        aimViews.get(index).playHitAnimation();
    }

    @Override
    public void onAimDisabled(int index) {
        soundPlayer.play(R.raw.disable_02);
        // The balloon's enabled flag is cleared before startSpawning is called, so the restart
        // runs with this balloon already off. The aim view then redraws as disabled.
        balloonSpawner.balloons.get(index).enabled = false;
        balloonSpawner.startSpawning();
        AimView aimView = aimViews.get(index);
        aimView.disabled = true;
        aimView.refreshImage();
    }

    @Override
    public void hideOverlay() {
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void onGameStarted() {
        // The background fades in over 750 ms while the scene layers appear and every aim becomes
        // active.
        ObjectAnimator.ofFloat(backgroundGame, "alpha", new float[]{0.0F, 1.0F}).setDuration(750L).start();
        imgBalloonsScene.setVisibility(View.VISIBLE);
        imgBalloonsSceneBottom.setVisibility(View.VISIBLE);
        balloonSpawner.startSpawning();
        for(int i = 0; i < aimViews.size(); ++i) {
            aimViews.get(i).setAimActive(true);
        }

        // Ticks the presenter every two seconds, delivered on the main thread
        presenter.addDisposable(Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> presenter.onTimerTick(tick)));

        // The score display resets to 0 on each start, whatever showScore last wrote.
        tvScore.setText("0");
        scoreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGamePaused() {
        // Pausing disposes the spawner timer and hides the score. onGameResumed restarts spawning
        // and shows the score again.
        balloonSpawner.timer.dispose();
        scoreContainer.setVisibility(View.GONE);
    }

    @Override
    public void onMenuShown() {
        tvTitle.setVisibility(View.VISIBLE);
        for (int i = 0; i < aimViews.size(); i++) {
            aimViews.get(i).setAimActive(false);
        }
    }

    @Override
    public void onGameResumed() {
        balloonSpawner.startSpawning();
        scoreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVictory() {
        balloonSpawner.timer.dispose();
        scoreContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean isShotOnCorrectAim(int index) {
        // A hit counts only when no pop is playing and the index equals the spawner's selected
        // balloon. For example, selectedIndex 2 accepts index 2 and rejects 0, and it rejects 2 as
        // well while acceptingHits is false.
        return acceptingHits && balloonSpawner.selectedIndex == index;
    }

    @Override
    public void showAimSwitchDelay(int delay) {
        // Writes a static field, so the delay applies to every BalloonSpawner, not only this
        // fragment's.
        BalloonSpawner.spawnPeriodSeconds = delay;
    }

    @Override
    public void onGameOver(boolean allAimsPlinked) {
        // The game-end sound is scheduled with a delay of 2000 for both outcomes.
        soundPlayer.playDelayed(R.raw.game_ends, 2000);
    }

    @Override
    public void onAimFullyPlinked(int index, int aimsLeft) {
        soundPlayer.play(R.raw.full_03);
        // The balloon is switched off before the pop, so when the pop ends and spawning restarts,
        // this balloon stays disabled.
        balloonSpawner.balloons.get(index).enabled = false;
        popBalloon(index);
        aimViews.get(index).markFullyPlinked();
    }

    @Override
    public void onAimBroken(int index) {
        soundPlayer.play(R.raw.disable_02);
        balloonSpawner.balloons.get(index).enabled = false;

        // Spawning restarts only when the broken balloon is the selected one. Breaking any other
        // balloon leaves the current selection running.
        if (index == balloonSpawner.selectedIndex) {
            balloonSpawner.startSpawning();
        }
        aimViews.get(index).markBroken();
    }

    /**
     * Stops spawning and blocks hits, swaps the dark balloon for its pop animation, stops the
     * twitch animation, and floats a white copy of the aim's value label upward while it fades.
     * Only the end listener restores hits and the dark balloon and restarts spawning.
     */
    public final void popBalloon(final int index) {
        balloonSpawner.timer.dispose();
        acceptingHits = false;
        popDarkBalloonsViews.get(index).setVisibility(View.INVISIBLE);
        popBalloonsViews.get(index).setVisibility(View.VISIBLE);
        LottieAnimationView popView = popBalloonsViews.get(index);

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each pop's listener runs once: a later pop of this index adds its own.
                popView.removeAnimatorListener(this);
                acceptingHits = true;
                popDarkBalloonsViews.get(index).setVisibility(View.VISIBLE);
                balloonSpawner.startSpawning();
            }
        };
        popView.addAnimatorListener(listener);
        popBalloonsViews.get(index).playAnimation();
        twitchBalloonsViews.get(index).setVisibility(View.INVISIBLE);
        twitchBalloonsViews.get(index).cancelAnimation();
        GameHighlightView oldLabel = highlightViews.get(index);
        // A new label is added instead of animating the highlight itself, so the original stays in
        // place with its value.
        GameHighlightView newLabel = new GameHighlightView(oldLabel.getContext());
        newLabel.setId(View.generateViewId());
        newLabel.setX(oldLabel.getX());
        newLabel.setY(oldLabel.getY());
        newLabel.setValue(oldLabel.getValue());
        newLabel.setColor(ContextCompat.getColor(hostContext, R.color.text_white));
        balloonsRoot.addView(newLabel);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(newLabel, "alpha", new float[]{0.0F, 1.0F});
        fadeIn.setDuration(300L);
        // The label rises two thirds of its height, using int arithmetic. For example, a 90 px
        // label moves from y to y minus 60.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(newLabel, View.Y, new float[]{oldLabel.getY(), oldLabel.getY() - oldLabel.getHeight() * 2 / 3});
        moveUp.setDuration(1000L);
        moveUp.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(newLabel, "alpha", new float[]{1.0F, 0.0F});
        fadeOut.setStartDelay(500L);
        fadeOut.setDuration(500L);
        AnimatorSet animatorSet = new AnimatorSet();
        // fadeIn runs first for 300 ms, then moveUp and fadeOut start together. fadeOut's 500 ms
        // delay plus its 500 ms length ends with moveUp at 1000 ms, which is 1300 ms after the
        // start.
        animatorSet.play(moveUp).with(fadeOut).after(fadeIn);
        animatorSet.start();
    }

    @Override
    public void onAimFailed(int index) {
    }

    @Override
    public void onTick() {
        for(int i = 0; i < aimViews.size(); ++i) {
            aimViews.get(i).updateIdleAnimation();
        }

    }

    @Override
    public void showBombTime(int seconds) {
    }

    @Override
    public void initViews() {
        // Without an activity, soundPlayer and presenter stay null. onGameStarted, the sound methods
        // and onDestroyView() expect this to have run with one.
        if (getActivity() != null) {
            // The activity's component is cast to AppComponentImpl to reach its providers. The
            // presenter gets its API service, account manager and leaderboard repository from them
            // before it is attached to this view.
            AppComponentImpl component = (AppComponentImpl) ((BaseActivity) getActivity()).getAppComponent();
            soundPlayer = component.audioPlaybackManagerProvider.get();
            BalloonPresenter<TargetBalloonsFragment> balloonPresenter = new BalloonPresenter<>();
            balloonPresenter.apiService = component.apiServiceProvider.get();
            balloonPresenter.accountManager = component.userAccountManagerProvider.get();
            balloonPresenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
            presenter = balloonPresenter;
            presenter.view = this;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls dispose() on the container that holds the tick subscription added in onGameStarted.
        presenter.disposables.dispose();
    }
}
