/*
 * Runs the screen of a five-virus target game. A countdown presenter, built in initViews, calls
 * back into these GameStatusListener and CountdownView methods, and each callback becomes sounds,
 * visibility changes and animations on the bound views. The five view lists are parallel, so one
 * index names one aim together with its virus image, splash, wave and highlight, and every
 * callback that takes an index assumes it is valid for all five lists. Two fields link the
 * callbacks: onAimHit stamps lastHitTime, which showBombTime reads to tint the timer, and
 * showBombTime sets timeUp, which isShotOnCorrectAim returns negated. onGameStarted needs
 * mPresenter from initViews, because it subscribes a two-second tick stream to it.
 */
package com.pelbelia.plinkit.ui.game.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.pelbelia.plinkit.utils.widget.game.AimView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightTimerView;
import com.pelbelia.plinkit.utils.widget.game.GameHighlightView;

import app.di.AppComponentImpl;
import app.game.presenter.GameStatusListener;
import app.game.presenter.RandomPicker;
import app.ui.countdown.CountdownPresenterImpl;
import app.ui.countdown.CountdownView;
import app.media.AudioPlaybackManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TargetVirusFragment extends BaseFragment implements GameStatusListener, CountdownView {

    /**
     * Its view field points back at this fragment, so every presenter event reaches the screen
     * through the callbacks below.
     */
    public CountdownPresenterImpl<TargetVirusFragment> mPresenter;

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
    @BindView(R.id.virus_blink)
    public LottieAnimationView virusBlink;
    @BindView(R.id.highlight_timer)
    public GameHighlightTimerView highlightTimer;
    @BindView(R.id.virus_drops)
    public LottieAnimationView virusDrops;
    @BindView(R.id.virus_sneeze)
    public LottieAnimationView virusSneeze;
    @BindView(R.id.splash_all)
    public LottieAnimationView splashAll;

    /**
     * Index i in each of these five lists refers to the same aim, and showAims, showVirusSplash
     * and the time-up splatter index all of them in step.
     */
    @BindViews({R.id.iv_aim_1, R.id.iv_aim_2, R.id.iv_aim_3, R.id.iv_aim_4, R.id.iv_aim_5})
    public List<AimView> aimViews;
    @BindViews({R.id.img_blue, R.id.img_magenta, R.id.img_red, R.id.img_green, R.id.img_yellow})
    public List<AppCompatImageView> virusViews;
    @BindViews({R.id.splash_blue, R.id.splash_magenta, R.id.splash_red, R.id.splash_green, R.id.splash_yellow})
    public List<LottieAnimationView> splashViews;
    @BindViews({R.id.wave_blue, R.id.wave_magenta, R.id.wave_red, R.id.wave_green, R.id.wave_yellow})
    public List<LottieAnimationView> waveViews;
    @BindViews({R.id.highlight_aim_1, R.id.highlight_aim_2, R.id.highlight_aim_3, R.id.highlight_aim_4, R.id.highlight_aim_5})
    public List<GameHighlightView> highlightViews;

    public AudioPlaybackManager soundPlayer;
    public RandomPicker hitSounds;
    /**
     * Wall-clock millis of the last hit. showBombTime tints the timer green for 2000 ms after it.
     */
    public long lastHitTime;
    /**
     * Set only when the countdown reaches zero and cleared on every other countdown update.
     * isShotOnCorrectAim reads it.
     */
    public boolean timeUp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_virus;
    }

    @Override
    public void initViews() {
        // When getActivity() is null nothing is wired up. soundPlayer and mPresenter then stay null, and
        // onDestroyView(), onGameStarted and every sound call would throw.
        if (getActivity() != null) {
            // Assumes the host is a BaseActivity whose component is an AppComponentImpl; any other
            // host throws ClassCastException here.
            AppComponentImpl component = (AppComponentImpl) ((BaseActivity) getActivity()).getAppComponent();

            soundPlayer = component.audioPlaybackManagerProvider.get();

            // The presenter is assembled by hand from the component's providers, and its view is
            // set last so that presenter calls land on this fragment.
            CountdownPresenterImpl<TargetVirusFragment> presenter = new CountdownPresenterImpl<>();
            presenter.apiService = component.apiServiceProvider.get();
            presenter.accountManager = component.userAccountManagerProvider.get();
            presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
            mPresenter = presenter;
            presenter.view = this;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is the same subscription container that onGameStarted adds its tick stream to.
        mPresenter.disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup sound pickers
        List<Integer> hitSoundList = new ArrayList<>();
        hitSoundList.add(R.raw.hit_03_01);
        hitSoundList.add(R.raw.hit_03_02);
        hitSoundList.add(R.raw.hit_03_03);
        // onAimHit plays one of these three at random on each hit.
        hitSounds = new RandomPicker(hitSoundList);
    }

    @Override
    public void showScore(int score) {
        tvScore.setText(String.valueOf(score));
    }

    @Override
    public void onAimFailed(int index) {

    }

    /**
     * Shares the splash with onAimHit but leaves lastHitTime alone, so a full plink does not turn
     * the timer green.
     */
    @Override
    public void onAimFullyPlinked(int index, int aimsLeft) {
        soundPlayer.play(R.raw.full_03);
        showVirusSplash(index);
        aimViews.get(index).markFullyPlinked();
    }

    @Override
    public void showBombTime(int seconds) {
        // Formats as mm:ss. For example, 75 gives minutes 1 and secs 15, shown as "01:15".
        int secs = seconds % 60;
        int minutes = seconds / 60;

        tvTime.setText(String.format("%02d:%02d", minutes, secs));
        timeUp = false;

        // In the last ten seconds each update plays a tick sound and the blink animation; at zero
        // the explosion plays instead and the blink is skipped.
        if ((seconds >= 0 && seconds <= 10)) {
            if (seconds == 0) {
                soundPlayer.play(R.raw.explosion_04);
            } else {
                soundPlayer.play(R.raw.explosion_tick_04);
                virusBlink.playAnimation();
            }
            tvTime.setTextColor(ContextCompat.getColor(hostContext, R.color.magenta));
        } else {
            tvTime.setTextColor(ContextCompat.getColor(hostContext, R.color.text_white));
        }
        if ((System.currentTimeMillis() - lastHitTime) < 2000) {
            tvTime.setTextColor(ContextCompat.getColor(hostContext, R.color.text_green));
        }

        // At zero the sneeze and drops play once each. Their listeners hide the view and remove
        // themselves when the animation ends, so a later play starts with no leftover listener.
        if (seconds == 0) {
            timeUp = true;

            // Play the sneeze
            virusSneeze.setVisibility(View.VISIBLE);
            virusSneeze.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    virusSneeze.removeAnimatorListener(this);
                    virusSneeze.setVisibility(View.GONE);
                }
            });
            virusSneeze.playAnimation();

            // Play the drops
            virusDrops.setVisibility(View.VISIBLE);
            virusDrops.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    virusDrops.removeAnimatorListener(this);
                    virusDrops.setVisibility(View.GONE);
                }
            });
            virusDrops.playAnimation();

            // Splatter the viruses
            for (int i = 0; i < virusViews.size(); i++) {
                splashAll.setVisibility(View.VISIBLE);
                virusViews.get(i).setVisibility(View.GONE);
                aimViews.get(i).setVisibility(View.GONE);
                final int index = i;
                splashAll.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        splashAll.removeAnimatorListener(this);
                        virusViews.get(index).setVisibility(View.VISIBLE);
                        aimViews.get(index).setVisibility(View.VISIBLE);
                        splashAll.setVisibility(View.GONE);
                    }
                });
                splashAll.playAnimation();
            }
        }
    }

    @Override
    public void showAims(List<RestAim> aims) {
        // Aims are read by the position of aimViews, so the aims list needs at least as many
        // entries (five); a shorter list throws IndexOutOfBoundsException. Each aim's bomb timer
        // offset is kept as text at the same index, and showVirusSplash reads it back by that
        // index.
        ArrayList<String> highlightTimers = new ArrayList<>();
        for (int i = 0; i < aimViews.size(); i++) {
            highlightViews.get(i).setValue(aims.get(i).getValue());
            highlightTimers.add(String.valueOf(aims.get(i).getBombTimerOffset()));
            aimViews.get(i).setScore(aims.get(i).getValue());
        }
        highlightTimer.setTimers(highlightTimers);

        // Leaves the aims inactive and the title shown until onGameStarted turns the aims on again.
        onMenuShown();
    }

    @Override
    public void onAimDisabled(int index) {

    }

    @Override
    public void onAimHit(int index) {
        soundPlayer.play(R.raw.plink);
        soundPlayer.play(hitSounds.pickRandom());
        // Starts the 2000 ms window in which showBombTime tints the timer green.
        lastHitTime = System.currentTimeMillis();
        showVirusSplash(index);
        aimViews.get(index).playHitAnimation();
    }

    @Override
    public void showAimSwitchDelay(int delay) {

    }

    /**
     * No splash for a broken aim, only the disable sound and the aim's broken state.
     */
    @Override
    public void onAimBroken(int index) {
        soundPlayer.play(R.raw.disable_04);
        aimViews.get(index).markBroken();
    }

    @Override
    public void onGameStarted() {
        // The background fades in from transparent to opaque over 750 ms.
        ObjectAnimator backgroundAlphaAnimation = ObjectAnimator.ofFloat(backgroundGame, "alpha", 0f, 1f);
        backgroundAlphaAnimation.setDuration(750);
        backgroundAlphaAnimation.start();

        // Turns back on the aims that onMenuShown switched off when showAims ran.
        for (int i = 0; i < aimViews.size(); i++) {
            aimViews.get(i).setAimActive(true);
        }

        // Tick the presenter every two seconds, starting right away
        CountdownPresenterImpl<TargetVirusFragment> presenter = mPresenter;
        // The subscription goes into the presenter's container, the one onDestroyView() calls dispose() on.
        presenter.addDisposable(Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> presenter.tick(tick)));
        tvScore.setText("0");
        scoreContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Pausing and victory hide the score container and resuming shows it again; the container also
     * holds the floating timer copies that showVirusSplash adds.
     */
    @Override
    public void onGamePaused() {
        scoreContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideOverlay() {
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Shows the title and makes every aim inactive; showAims calls this, and onGameStarted undoes
     * the aim part.
     */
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
     * Every aim counts as correct until the countdown reaches zero; the index plays no part in the
     * answer.
     */
    @Override
    public boolean isShotOnCorrectAim(int index) {
        return !timeUp;
    }

    @Override
    public void onGameOver(boolean allAimsPlinked) {
        // The end sound is queued to play 2000 ms after this call.
        soundPlayer.playDelayed(R.raw.game_ends, 2000);
    }

    /**
     * Each presenter tick advances the idle animation of every aim.
     */
    @Override
    public void onTick() {
        for (int i = 0; i < aimViews.size(); i++) {
            aimViews.get(i).updateIdleAnimation();
        }
    }

    /**
     * Plays three effects for one index. It swaps the virus image for its splash until the splash
     * ends, shows the wave until it ends, and floats up a red copy of the aim's value and a green
     * copy of its timer offset. Each listener removes itself at the end, so later calls on the
     * same index run only their own listeners.
     */
    public final void showVirusSplash(int viewIndex) {
        virusViews.get(viewIndex).setVisibility(View.GONE);
        splashViews.get(viewIndex).setVisibility(View.VISIBLE);
        splashViews.get(viewIndex).addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                splashViews.get(viewIndex).removeAnimatorListener(this);
                virusViews.get(viewIndex).setVisibility(View.VISIBLE);
                splashViews.get(viewIndex).setVisibility(View.GONE);
            }
        });
        splashViews.get(viewIndex).playAnimation();

        waveViews.get(viewIndex).setVisibility(View.VISIBLE);
        waveViews.get(viewIndex).addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                waveViews.get(viewIndex).removeAnimatorListener(this);
                waveViews.get(viewIndex).setVisibility(View.GONE);
            }
        });
        waveViews.get(viewIndex).playAnimation();

        // Highlight animator
        GameHighlightView originalView = highlightViews.get(viewIndex);
        // Each call adds a new view to aimsRoot, starting at the original's position and carrying
        // the original's value.
        GameHighlightView copyView = new GameHighlightView(originalView.getContext());
        copyView.setId(View.generateViewId());
        copyView.setX(originalView.getX());
        copyView.setY(originalView.getY());
        copyView.setValue(originalView.getValue());
        copyView.setColor(ContextCompat.getColor(hostContext, R.color.text_red));
        aimsRoot.addView(copyView);

        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(copyView, "alpha", 0f, 1f);
        animatorFadeIn.setStartDelay(500);
        animatorFadeIn.setDuration(300);

        // Rises by two thirds of the original's height in integer pixels; for example, a 90 px
        // tall highlight moves from y to y - 60 over 1000 ms.
        ObjectAnimator animatorMove = ObjectAnimator.ofFloat(copyView, View.Y, originalView.getY(), originalView.getY() - (originalView.getHeight() * 2 / 3));
        animatorMove.setDuration(1000);
        animatorMove.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(copyView, "alpha", 1f, 0f);
        animatorFadeOut.setStartDelay(500);
        animatorFadeOut.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        // The fade-in (500 ms delay, then 300 ms) runs first. After it the move and the fade-out
        // start together, and the fade-out waits 500 ms and lasts 500 ms, so it finishes with the
        // 1000 ms move.
        animatorSet.play(animatorMove).with(animatorFadeOut).after(animatorFadeIn);
        animatorSet.start();

        // Timer animator
        GameHighlightTimerView originalTimerView = highlightTimer;
        GameHighlightTimerView copyTimerView = new GameHighlightTimerView(originalTimerView.getContext());
        copyTimerView.setId(View.generateViewId());
        copyTimerView.setX(originalTimerView.getX());
        copyTimerView.setY(originalTimerView.getY());
        // Uses the offset text that showAims stored at the same index.
        copyTimerView.setValue(originalTimerView.getTimers().get(viewIndex));
        copyTimerView.setColor(ContextCompat.getColor(hostContext, R.color.text_green));
        scoreContainer.addView(copyTimerView);

        // Unlike the highlight copy, the timer copy fades in with no start delay, so it appears as
        // soon as the hit lands.
        ObjectAnimator animatorFadeInTimer = ObjectAnimator.ofFloat(copyTimerView, "alpha", 0f, 1f);
        animatorFadeInTimer.setDuration(300);

        ObjectAnimator animatorMoveTimer = ObjectAnimator.ofFloat(copyTimerView, View.Y, originalTimerView.getY(), originalTimerView.getY() - (originalTimerView.getHeight() * 2 / 3));
        animatorMoveTimer.setDuration(1000);
        animatorMoveTimer.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animatorFadeOutTimer = ObjectAnimator.ofFloat(copyTimerView, "alpha", 1f, 0f);
        animatorFadeOutTimer.setStartDelay(500);
        animatorFadeOutTimer.setDuration(500);

        AnimatorSet animatorSetTimer = new AnimatorSet();
        animatorSetTimer.play(animatorMoveTimer).with(animatorFadeOutTimer).after(animatorFadeInTimer);
        animatorSetTimer.start();
    }
}
