/*
 * Drives the screen of a timed target game through the GameStatusListener and ScreenView
 * callbacks, and the presenter built in initViews gets this fragment as its view. showAims loads
 * the values and bomb timers of five aims. onGameStarted activates the aims and starts a
 * two-second tick stream handed to the presenter, and showBombTime redraws the countdown on each
 * call. Hits record lastHitTime, which showBombTime reads to color the time green, and a call with
 * time 0 sets exploded, which isShotOnCorrectAim reports. The tick subscription is held in the
 * presenter's disposables and disposed in onDestroyView.
 */
package com.pelbelia.plinkit.ui.game.terrorist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.model.RestAim;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.base.BaseFragment;
import com.pelbelia.plinkit.utils.widget.game.AimView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightTimerView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import app.di.AppComponentImpl;
import app.game.presenter.GameStatusListener;
import app.game.presenter.RandomPicker;
import app.ui.dimension.ScreenPresenter;
import app.ui.dimension.ScreenView;
import app.media.AudioPlaybackManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TargetTerroristFragment extends BaseFragment implements GameStatusListener, ScreenView {
    @BindView(R.id.background_game)
    public FrameLayout backgroundGame;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.game_score_container)
    public ConstraintLayout scoreContainer;

    @BindView(R.id.tv_time)
    public AppCompatTextView tvTime;

    @BindView(R.id.tv_score)
    public AppCompatTextView tvScore;

    @BindView(R.id.aims_scene)
    public ConstraintLayout aimsRoot;

    @BindView(R.id.bomb_blink)
    public LottieAnimationView bombBlink;

    @BindView(R.id.tv_time_warning)
    public AppCompatTextView tvTimeWarning;

    @BindView(R.id.explode_animation)
    public LottieAnimationView explodeAnimation;

    @BindView(R.id.highlight_timer)
    public GameHighlightTimerView highlightTimer;

    @BindViews({R.id.iv_aim_1, R.id.iv_aim_2, R.id.iv_aim_3, R.id.iv_aim_4, R.id.iv_aim_5})
    public List<AimView> aimViews;

    @BindViews({R.id.blood_1, R.id.blood_2, R.id.blood_3, R.id.blood_4, R.id.blood_5})
    public List<LottieAnimationView> bloodViews;

    @BindViews({R.id.highlight_aim_1, R.id.highlight_aim_2, R.id.highlight_aim_3, R.id.highlight_aim_4, R.id.highlight_aim_5})
    public List<GameHighlightView> highlightViews;

    /**
     * Built in initViews, which also sets its view to this fragment; onGameStarted and
     * onDestroyView use it.
     */
    public ScreenPresenter<TargetTerroristFragment> presenter;

    /**
     * Plays every effect sound; taken from the app component in initViews.
     */
    public AudioPlaybackManager soundPlayer;

    /**
     * Wall-clock milliseconds of the latest onAimHit; it is 0 before the first hit, so the green
     * window in showBombTime stays closed until then.
     */
    public long lastHitTime;
    /**
     * Picks one of the three hit sounds on each onAimHit; it is filled in onViewCreated.
     */
    public RandomPicker hitSounds;
    /**
     * True only from a showBombTime(0) call until the next showBombTime call.
     */
    public boolean exploded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_terrorist;
    }

    @Override
    public void initViews() {
        // When getActivity() yields null, setup is skipped and presenter and soundPlayer stay unset.
        if (getActivity() == null) {
            return;
        }
        // The casts expect the host to be a BaseActivity whose component is an AppComponentImpl;
        // any other host fails with ClassCastException.
        AppComponentImpl appComponent = (AppComponentImpl) ((BaseActivity) getActivity()).getAppComponent();
        soundPlayer = appComponent.audioPlaybackManagerProvider.get();
        // The presenter's services are set by hand from the component's providers before this
        // fragment is attached as its view.
        ScreenPresenter<TargetTerroristFragment> screenPresenter = new ScreenPresenter<>();
        screenPresenter.apiService = appComponent.apiServiceProvider.get();
        screenPresenter.accountManager = appComponent.userAccountManagerProvider.get();
        screenPresenter.leaderBoardRepository = appComponent.leaderBoardRepositoryProvider.get();
        presenter = screenPresenter;
        screenPresenter.view = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing ends the tick subscription started in onGameStarted, so no tick reaches the
        // presenter once the views are gone.
        presenter.disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only fills the pool of three hit sounds that onAimHit draws from.
        ArrayList<Integer> sounds = new ArrayList<>();
        sounds.add(R.raw.hit_1);
        sounds.add(R.raw.hit_2);
        sounds.add(R.raw.hit_3);
        hitSounds = new RandomPicker(sounds);
    }

    @Override
    public void showAims(List<RestAim> aims) {
        ArrayList<String> timers = new ArrayList<>();
        // Loops over the five bound aim views, so aims must hold at least five entries or get
        // throws IndexOutOfBoundsException; aim i feeds highlight i, timer text i and aim view i.
        for (int i = 0; i < aimViews.size(); i++) {
            highlightViews.get(i).setValue(aims.get(i).getValue());
            timers.add(String.valueOf(aims.get(i).getBombTimerOffset()));
            aimViews.get(i).setScore(aims.get(i).getValue());
        }
        // showHit later reads this timers list by index for the floating timer copy.
        highlightTimer.setTimers(timers);

        // Ends with the title shown and all aims inactive, the same state as onMenuShown leaves.
        onMenuShown();
    }

    @Override
    public void showScore(int score) {
        tvScore.setText(String.valueOf(score));
    }

    @Override
    public void onAimHit(int index) {
        // Two sounds play per hit: the plink and one picked from hitSounds.
        soundPlayer.play(R.raw.plink);
        soundPlayer.play(hitSounds.pickRandom());
        //mark aim moment time
        lastHitTime = System.currentTimeMillis();

        // Blood plays only for this plain hit; onAimFullyPlinked calls showHit without it.
        showHit(index, true);

        aimViews.get(index).playHitAnimation();
    }

    @Override
    public void onAimFullyPlinked(int index, int aimsLeft) {
        soundPlayer.play(R.raw.full_03);

        showHit(index, false);
        aimViews.get(index).markFullyPlinked();
    }

    @Override
    public void onAimBroken(int index) {
        soundPlayer.play(R.raw.disable_03);
        aimViews.get(index).markBroken();
    }

    @Override
    public void onAimFailed(int index) {
    }

    @Override
    public void onAimDisabled(int index) {
    }

    @Override
    public void showAimSwitchDelay(int aimSwitchDelay) {
    }

    @Override
    public void hideOverlay() {
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void showBombTime(int time) {
        // time is split into minutes and seconds: 75 gives 1 and 15 and shows "01:15", and 600
        // shows "10:00".
        int seconds = time % 60;
        int minutes = (time / 60);

        tvTime.setText(String.format("%02d:%02d", minutes, seconds));

        // Reset before the checks below, so any call after a 0 lets isShotOnCorrectAim accept
        // shots again.
        exploded = false;

        // Runs only at exactly 10: the warning text grows from 1x to 6x on both axes over 400 ms,
        // then fades from full to zero alpha over 300 ms, 700 ms in all.
        if (time == 10) {
            //Starting explosion count down;
            // Create animator.
            tvTimeWarning.setAlpha(1f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(tvTimeWarning, "scaleX", 1f, 6f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(tvTimeWarning, "scaleY", 1f, 6f);
            // Configure animator.
            scaleXAnimator.setDuration(400);
            scaleYAnimator.setDuration(400);
            // Create animator.
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(tvTimeWarning, "alpha", 1f, 0f);
            // Configure animator.
            animatorAlpha.setDuration(300);
            // Configure animator set
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleXAnimator).with(scaleYAnimator).before(animatorAlpha);
            // Start animation.
            animatorSet.start();
        }

        // From 10 down to 1 each call plays a tick and blinks the bomb, and at 0 the explosion
        // sound plays instead; the whole range shows the time in red, any other value in white.
        if (time >= 0 && time <= 10) {
            if (time == 0) {
                soundPlayer.play(R.raw.explosion_03);
            } else {
                soundPlayer.play(R.raw.explosion_tick_03);
                bombBlink.playAnimation();
            }
            tvTime.setTextColor(ContextCompat.getColor(hostContext, R.color.red));
        } else {
            tvTime.setTextColor(ContextCompat.getColor(hostContext, R.color.text_white));
        }

        //if hit
        if (System.currentTimeMillis() - lastHitTime < 2000) {
            // This runs after the red/white choice, so it wins: within 2000 ms of the last hit the
            // time is green, even in the final ten seconds.
            tvTime.setTextColor(ContextCompat.getColor(hostContext, R.color.text_green));
        }

        // At 0 the explosion view is shown, played, and hidden when it ends; its listener removes
        // itself, so listeners don't pile up if 0 arrives more than once.
        if (time == 0) {
            exploded = true;
            explodeAnimation.setVisibility(View.VISIBLE);
            explodeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    explodeAnimation.removeAnimatorListener(this);
                    explodeAnimation.setVisibility(View.INVISIBLE);
                }
            });
            explodeAnimation.playAnimation();
        }
    }

    @Override
    public boolean isShotOnCorrectAim(int index) {
        // index is ignored; every shot counts as correct except after the bomb has reached 0.
        return !exploded;
    }

    @Override
    public void onGameOver(boolean allAimsPlinked) {
        // The end sound goes through playDelayed with a delay of 2000, whatever allAimsPlinked is.
        soundPlayer.playDelayed(R.raw.game_ends, 2000);
    }

    @Override
    public void refresh() {
        for (int i = 0; i < aimViews.size(); i++) {
            aimViews.get(i).updateIdleAnimation();
        }
    }

    @Override
    public void onGameStarted() {
        // The game background fades in from transparent over 750 ms while the aims are switched
        // on.
        ObjectAnimator backgroundAlphaAnimation = ObjectAnimator.ofFloat(backgroundGame, "alpha", 0f, 1f);
        backgroundAlphaAnimation.setDuration(750);
        backgroundAlphaAnimation.start();

        for (int i = 0; i < aimViews.size(); i++) {
            aimViews.get(i).setAimActive(true);
        }

        // The interval emits 0 at once, then 1, 2 and so on, runs on an io thread and delivers on
        // the main thread; each onGameStarted call adds another subscription to the presenter's
        // disposables.
        ScreenPresenter<TargetTerroristFragment> presenter = this.presenter;
        // Ticks every two seconds and hands each tick to the presenter.
        presenter.addDisposable(Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> presenter.onRefreshTick(tick)));

        // The score display resets to 0 each time a game starts.
        tvScore.setText("0");
        // The score area stays visible during play; onGamePaused and onVictory hide it and
        // onGameResumed shows it again.
        scoreContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGamePaused() {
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
        scoreContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onVictory() {
        scoreContainer.setVisibility(View.GONE);
    }

    /**
     * Hit effects for the aim at index. When withBlood is true, the blood animation plays first.
     * Floating copies of the aim's highlight value and of its timer then rise and fade.
     */
    public final void showHit(int index, boolean withBlood) {
        // Each hit adds one listener that removes itself when the animation ends, so the blood
        // view goes back to invisible and listeners don't accumulate across hits.
        if (withBlood) {
            bloodViews.get(index).setVisibility(View.VISIBLE);
            bloodViews
                    .get(index)
                    .addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            bloodViews.get(index).removeAnimatorListener(this);
                            bloodViews.get(index).setVisibility(View.INVISIBLE);
                        }
                    });
            bloodViews.get(index).playAnimation();
        }

        //showing highlight animation
        GameHighlightView view = highlightViews.get(index);
        // A new copy moves while the fixed highlight view stays in place; the copy is added to
        // aimsRoot at the original's position, with its value, in the text_red color.
        GameHighlightView highlightCopy = new GameHighlightView(view.getContext());
        highlightCopy.setId(View.generateViewId());
        highlightCopy.setX(view.getX());
        highlightCopy.setY(view.getY());
        highlightCopy.setValue(view.getValue());
        highlightCopy.setColor(ContextCompat.getColor(hostContext, R.color.text_red));
        aimsRoot.addView(highlightCopy);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(highlightCopy, "alpha", 0f, 1f);
        fadeIn.setStartDelay(500);
        fadeIn.setDuration(300);

        // Rises by two thirds of the original's height in int arithmetic: a height of 100 gives
        // 100*2/3 = 66 pixels.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(highlightCopy, View.Y, view.getY(), view.getY() - view.getHeight() * 2 / 3);
        moveUp.setDuration(1000);
        moveUp.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(highlightCopy, "alpha", 1f, 0f);
        fadeOut.setStartDelay(500);
        fadeOut.setDuration(500);

        // fadeIn ends at 800 ms (500 delay plus 300). moveUp then runs from 800 to 1800 ms and
        // fadeOut from 1300 to 1800 ms, so the copy ends invisible at the top.
        AnimatorSet set = new AnimatorSet();
        set.play(moveUp).with(fadeOut).after(fadeIn);
        set.start();

        //showing highlight timer
        GameHighlightTimerView timerView = highlightTimer;
        // The timer copy goes into scoreContainer rather than aimsRoot, starts at the highlight
        // timer's position and uses the text_green color.
        GameHighlightTimerView timerCopy = new GameHighlightTimerView(timerView.getContext());
        timerCopy.setId(View.generateViewId());
        timerCopy.setX(timerView.getX());
        timerCopy.setY(timerView.getY());
        // Uses the timers set in showAims at the same index.
        timerCopy.setValue(timerView.getTimers().get(index));
        timerCopy.setColor(ContextCompat.getColor(hostContext, R.color.text_green));
        scoreContainer.addView(timerCopy);

        ObjectAnimator timerFadeIn = ObjectAnimator.ofFloat(timerCopy, "alpha", 0f, 1f);
        timerFadeIn.setDuration(300);

        ObjectAnimator timerMoveUp = ObjectAnimator.ofFloat(timerCopy, View.Y, timerView.getY(), timerView.getY() - timerView.getHeight() * 2 / 3);
        timerMoveUp.setDuration(1000);
        timerMoveUp.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator timerFadeOut = ObjectAnimator.ofFloat(timerCopy, "alpha", 1f, 0f);
        timerFadeOut.setStartDelay(500);
        timerFadeOut.setDuration(500);

        // Here fadeIn has no delay: fade in runs 0–300 ms, rise 300–1300 ms and fade out 800–1300
        // ms.
        AnimatorSet timerSet = new AnimatorSet();
        timerSet.play(timerMoveUp).with(timerFadeOut).after(timerFadeIn);
        timerSet.start();
    }

}
