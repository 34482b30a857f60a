/*
 * Shows the end-of-game summary as a chain of animated stages: the score, then plinks, then either
 * game time or an action count. A one-second timer starts the flow. Each stage sets its value and
 * highlight views. If its amount and achieve count are both 0 the stage is skipped; otherwise
 * badge copies fly along a curved path into the general achievement counter, and the last badge
 * animation starts the next stage. The flow ends in showShareDialog, which either opens a share
 * dialog holding a snapshot of the summary or fades in the bottom buttons and sets
 * animationFinished. The soundPool and the animatorSets list are shared by every stage, and both
 * are torn down in onDismiss.
 */
package com.pelbelia.plinkit.ui.dialog.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.driver.base.KitTargetId;
import com.pelbelia.plinkit.ui.dialog.ShareScoreDialog;
import com.pelbelia.plinkit.utils.widget.game.summary.SummaryAchieveView;
import com.pelbelia.plinkit.utils.widget.game.summary.SummaryHighlightView;
import com.pelbelia.plinkit.utils.widget.game.summary.SummaryValueView;

import app.di.AppComponentImpl;
import app.dialog.blur.BackgroundBlurDialog;
import app.dialog.game.ScoreSummaryStep;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The stage methods are public and final so that callbacks, including ScoreSummaryStep, can
 * continue the chain on this instance.
 */
public class GameSummaryDialog extends BackgroundBlurDialog {

    /**
     * The binding's bottom buttons call these only once animationFinished is true; onCancel calls
     * onLeaderBoardClick without that check.
     */
    public interface GameSummaryListener {
        void onStatisticsClick();

        void onNewGameClick();

        void onLeaderBoardClick();
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null by the binding's
     * unbind, so they can be used only between those two calls.
     */
    @BindView(R.id.summary_container)
    public ConstraintLayout summaryContainer;
    @BindView(R.id.bottom_container)
    public ConstraintLayout bottomContainer;
    @BindView(R.id.score_value)
    public SummaryValueView scoreValue;
    @BindView(R.id.plinks_value)
    public SummaryValueView plinksValue;
    @BindView(R.id.time_value)
    public SummaryValueView timeValue;
    @BindView(R.id.achieve_score)
    public SummaryAchieveView scoreAchieve;
    @BindView(R.id.achieve_plink)
    public SummaryAchieveView plinkAchieve;
    @BindView(R.id.achieve_time)
    public SummaryAchieveView timeAchieve;
    @BindView(R.id.highlight_score)
    public SummaryHighlightView scoreHighlight;
    @BindView(R.id.highlight_plink)
    public SummaryHighlightView plinkHighlight;
    @BindView(R.id.highlight_time)
    public SummaryHighlightView timeHighlight;
    /**
     * The general achieve icon is where every badge path ends, and its bounds set the path's final
     * height.
     */
    @BindView(R.id.iv_general_achieve)
    public AppCompatImageView ivGeneralAchieve;
    /**
     * Only the left edge of this container is read, as the horizontal bend of the badge path.
     */
    @BindView(R.id.summary_background_container)
    public FrameLayout summaryBackgroundContainer;
    @BindView(R.id.tv_general_achieve)
    public AppCompatTextView tvGeneralAchieve;
    /**
     * The title of the third stage, chosen by targetId in onViewCreated.
     */
    @BindView(R.id.tv_time_title)
    public AppCompatTextView tvTimeAction;

    /**
     * These are read from the arguments once. basicAchieve also goes up by 1 each time a badge
     * lands, so showShareDialog sees the grown total; for example, 3 plus 2 plink badges shows 3,
     * then 4, then 5.
     */
    public int basicAchieve, scoreAmount, plinksAmount, timeAmount, actionAmount,
            scoreAchieveCount, plinksAchieveCount, timeAchieveCount, actionAchieveCount;
    /**
     * Every badge AnimatorSet from every stage is added here and never removed, so onDismiss can
     * cancel any that are still running.
     */
    public ArrayList<AnimatorSet> animatorSets = new ArrayList<>();
    /**
     * Starts false. It is set only at the very end of the flow, either when the buttons fade in
     * directly or through fadeInBottomContainer, and it gates the three bottom buttons.
     */
    public boolean animationFinished;
    public GameSummaryListener listener;
    /**
     * The one-second start timer; it is disposed in onDismiss.
     */
    public Disposable disposable;
    /**
     * Sample ids returned by soundPool.load in onCreate. They are only valid until
     * soundPool.release.
     */
    public int yourScoreSoundId;
    public int plinksSoundId;
    public int timeSoundId;
    public int scorePlusSoundId;
    /**
     * Kept so that activity and permission results can be forwarded to it; it stays null until
     * showShareDialog runs with basicAchieve above 0.
     */
    public ShareScoreDialog shareDialog;
    /**
     * Picks the third-stage title, whether that stage shows time or action values, and the game
     * name passed to sharing.
     */
    public int targetId;
    public SoundPool soundPool;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without being attached; bind fills the @BindView fields and sets up
        // the button listeners through the binding class.
        View view = layoutInflater.inflate(R.layout.dialog_game_summary, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Up to 10 streams can play at once, which lets tick sounds and badge sounds overlap.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().build())
                .setMaxStreams(10)
                .build();
        // Each sample is loaded once with priority 1, and the stage callbacks play it later by its
        // id.
        yourScoreSoundId = soundPool.load(requireContext(), R.raw.coin_effects_your_score_and_fully_plinked_count, 1);
        plinksSoundId = soundPool.load(requireContext(), R.raw.coin_effects_your_score_and_fully_plinked_count, 1);
        timeSoundId = soundPool.load(requireContext(), R.raw.coin_effects_game_time_count, 1);
        scorePlusSoundId = soundPool.load(requireContext(), R.raw.coin_effects_score_plus, 1);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The timer is disposed so its callback cannot reach views after dismissal. Listeners are
        // removed before cancel, because cancelling an AnimatorSet also fires onAnimationEnd,
        // which would otherwise start the next stage or the share dialog.
        super.onDismiss(dialog);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        for (AnimatorSet animatorSet : animatorSets) {
            if (animatorSet.isRunning() || animatorSet.isStarted()) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
        }
        // After release none of the sound ids can play.
        soundPool.release();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back press or an outside touch is treated as a leaderboard click, with no
        // animationFinished check.
        if (listener != null) {
            listener.onLeaderBoardClick();
        }
        soundPool.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // When getArguments() is null every amount and count stays 0 and targetId stays 0. All
        // stages then skip, and the action title is empty.
        if (getArguments() != null) {
            // A missing key reads as 0, which takes the same skip paths as a null bundle.
            basicAchieve = getArguments().getInt("ARG_BASIC_ACHIEVE");
            scoreAmount = getArguments().getInt("ARG_SCORE_VALUE");
            scoreAchieveCount = getArguments().getInt("ARG_SCORE_ACHIEVE");
            plinksAmount = getArguments().getInt("ARG_PLINK_VALUE");
            plinksAchieveCount = getArguments().getInt("ARG_PLINK_ACHIEVE");
            timeAmount = getArguments().getInt("ARG_TIME_VALUE");
            timeAchieveCount = getArguments().getInt("ARG_TIME_ACHIEVE");
            actionAmount = getArguments().getInt("ARG_ACTION_VALUE");
            actionAchieveCount = getArguments().getInt("ARG_ACTION_ACHIEVE");
            targetId = getArguments().getInt("ARG_TARGET_ID");
            getArguments().getInt("ARG_TOTAL_SHOTS");
        }
        String actionName;
        // Zombie and balloon targets, including their simulators, use the game_summary_game title;
        // terrorist targets use bomb_explode; virus targets use virus_outbreaks; any other id
        // leaves it empty.
        switch (targetId) {
            case KitTargetId.TARGET_ZOMBIE:
                actionName = getString(R.string.game_summary_game);
                break;
            case KitTargetId.TARGET_TERRORIST:
                actionName = getString(R.string.game_summary_bomb_explode);
                break;
            case KitTargetId.TARGET_BALLOONS:
                actionName = getString(R.string.game_summary_game);
                break;
            case KitTargetId.TARGET_VIRUS:
                actionName = getString(R.string.game_summary_virus_outbreaks);
                break;
            case KitTargetId.TARGET_ZOMBIE_SIMULATOR:
                actionName = getString(R.string.game_summary_game);
                break;
            case KitTargetId.TARGET_TERRORIST_SIMULATOR:
                actionName = getString(R.string.game_summary_bomb_explode);
                break;
            case KitTargetId.TARGET_BALLOONS_SIMULATOR:
                actionName = getString(R.string.game_summary_game);
                break;
            case KitTargetId.TARGET_VIRUS_SIMULATOR:
                actionName = getString(R.string.game_summary_virus_outbreaks);
                break;
            default:
                actionName = "";
                break;
        }
        tvTimeAction.setText(actionName);
        tvGeneralAchieve.setText(String.valueOf(basicAchieve));
        // The one-second delay runs on the io scheduler and the callback on the main thread,
        // because it touches views.
        disposable = Observable.timer(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    // Values are set before the skip check, so a skipped stage still shows its
                    // zeros.
                    scoreValue.setValue(scoreAmount);
                    scoreHighlight.setValue(scoreAchieveCount);
                    if (scoreAmount == 0 && scoreAchieveCount == 0) {
                        animatePlinksSummary();
                    } else {
                        // The score stage is not skipped here, so the next step is left to
                        // ScoreSummaryStep, created with this dialog and 60.
                        scoreValue.setListener(new ScoreSummaryStep(this, 60));
                    }
                });
    }

    @Override
    public void setUpContent() {
        // soundEffects must be set before any delayed sound or the statistics click, both of which
        // use it.
        soundEffects = ((AppComponentImpl) ((PlinkitApp) getActivity().getApplication()).appComponent).audioPlaybackManagerProvider.get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the share dialog exists are dropped.
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (shareDialog != null) {
            shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Second stage. It sets the plink views, skips to animateTimeSummary when both values are 0,
     * and otherwise waits for the value view's animation: a tick sound plays per throttled tick,
     * then the badges fly.
     */
    public final void animatePlinksSummary() {
        plinksValue.setValue(plinksAmount);
        plinkHighlight.setValue(plinksAchieveCount);

        if (plinksAmount == 0 && plinksAchieveCount == 0) {
            animateTimeSummary();
            return;
        }

        // The 80 passed here differs from the 60 used by the time stage; both are simply handed to
        // ThrottledListener.
        plinksValue.setListener(new SummaryValueView.ThrottledListener(80) {
            @Override
            public void onAnimationEnd() {
                ArrayList<AnimatorSet> animators = createAchieveAnimations(plinkAchieve, plinksAchieveCount);
                // One score-plus sound plays at once, then one coin sound per badge at 850 + 150·i
                // ms; for example, 3 badges play at 850, 1000 and 1150 ms.
                soundPool.play(scorePlusSoundId, 1, 1, 1, 0, 1);
                for (int i = 0; i < plinksAchieveCount; i++) {
                    soundEffects.playDelayed(R.raw.coin_effects_score_added_1, 600 + 250 + i * 150);
                }
                // The list is empty when plinksAchieveCount is 0 or less, and that happens only
                // when plinksAmount is nonzero, so the chain continues at once.
                if (animators.isEmpty()) {
                    animateTimeSummary();
                } else {
                    // All sets start together, and the last one has the largest delays, so it ends
                    // last; for example, 3 badges end at 1600, 1750 and 1900 ms. Its start fires
                    // the highlight animation, and its end starts the next stage.
                    animators.get(animators.size() - 1).addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animateTimeSummary();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            createHighlightAnimation(plinkHighlight).start();
                        }
                    });
                    for (AnimatorSet animatorSet : animators) {
                        animatorSet.start();
                    }
                }
            }

            @Override
            public void onTickThrottled() {
                soundPool.play(plinksSoundId, 1, 1, 1, 0, 1);
            }
        });
    }

    /**
     * Third stage. Zombie and balloon targets, including their simulators, show time; every other
     * target shows the action amount. If the shown pair is all zero it goes straight to
     * showShareDialog.
     */
    public final void animateTimeSummary() {
        boolean isTimePractice = targetId == KitTargetId.TARGET_ZOMBIE
                || targetId == KitTargetId.TARGET_BALLOONS
                || targetId == KitTargetId.TARGET_ZOMBIE_SIMULATOR
                || targetId == KitTargetId.TARGET_BALLOONS_SIMULATOR;

        if (isTimePractice) {
            // setType(1) is applied only on the time branch, so the action branch keeps the view's
            // existing type.
            timeValue.setType(1);
            timeValue.setValue(timeAmount);
            timeHighlight.setValue(timeAchieveCount);

            if (timeAmount == 0 && timeAchieveCount == 0) {
                showShareDialog();
                return;
            }
        } else {
            timeValue.setValue(actionAmount);
            timeHighlight.setValue(actionAchieveCount);

            if (actionAmount == 0 && actionAchieveCount == 0) {
                showShareDialog();
                return;
            }
        }

        timeValue.setListener(new SummaryValueView.ThrottledListener(60) {
            @Override
            public void onAnimationEnd() {
                // The count is recomputed from the same flag, so the badges match the value that
                // was shown.
                int dialogAchieveCount = isTimePractice ? timeAchieveCount : actionAchieveCount;
                ArrayList<AnimatorSet> animators = createAchieveAnimations(timeAchieve, dialogAchieveCount);
                // Same sound timing as the plinks stage: one score-plus sound now, then a coin
                // sound at 850 + 150·i ms per badge.
                soundPool.play(scorePlusSoundId, 1, 1, 1, 0, 1);
                for (int i = 0; i < dialogAchieveCount; i++) {
                    soundEffects.playDelayed(R.raw.coin_effects_score_added_1, 600 + 250 + i * 150);
                }
                if (animators.isEmpty()) {
                    showShareDialog();
                } else {
                    // The last set ends last, so its end closes the flow with showShareDialog.
                    animators.get(animators.size() - 1).addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showShareDialog();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            createHighlightAnimation(timeHighlight).start();
                        }
                    });
                    for (AnimatorSet animatorSet : animators) {
                        animatorSet.start();
                    }
                }
            }

            @Override
            public void onTickThrottled() {
                soundPool.play(timeSoundId, 1, 1, 1, 0, 1);
            }
        });

    }

    /**
     * Final step. With achievements above 0, it opens a share dialog and leaves the bottom buttons
     * to that dialog's dismiss callback; otherwise it fades the buttons in straight away.
     */
    public final void showShareDialog() {
        // basicAchieve here includes every badge that has already landed in the earlier stages.
        if (basicAchieve > 0) {
            String gameName;
            switch (targetId) {
                case KitTargetId.TARGET_ZOMBIE:
                    gameName = getString(R.string.game_type_zombie);
                    break;
                case KitTargetId.TARGET_TERRORIST:
                    gameName = getString(R.string.game_type_terrorist);
                    break;
                case KitTargetId.TARGET_BALLOONS:
                    gameName = getString(R.string.game_type_balloons);
                    break;
                case KitTargetId.TARGET_VIRUS:
                    gameName = getString(R.string.game_type_virus);
                    break;
                case KitTargetId.TARGET_ZOMBIE_SIMULATOR:
                    gameName = getString(R.string.game_type_zombie);
                    break;
                case KitTargetId.TARGET_TERRORIST_SIMULATOR:
                    gameName = getString(R.string.game_type_terrorist);
                    break;
                case KitTargetId.TARGET_BALLOONS_SIMULATOR:
                    gameName = getString(R.string.game_type_balloons);
                    break;
                case KitTargetId.TARGET_VIRUS_SIMULATOR:
                    gameName = getString(R.string.game_type_virus);
                    break;
                default:
                    gameName = "";
                    break;
            }

            // The snapshot is drawn at the container's current size. RGB_565 stores 2 bytes per
            // pixel and has no alpha channel.
            Bitmap shareBitmap = null;
            if (summaryContainer != null) {
                shareBitmap = Bitmap.createBitmap(summaryContainer.getWidth(), summaryContainer.getHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(shareBitmap);
                // The container's current bounds are re-applied before it draws itself into the
                // bitmap canvas.
                summaryContainer.layout(summaryContainer.getLeft(), summaryContainer.getTop(), summaryContainer.getRight(),
                        summaryContainer.getBottom());
                summaryContainer.draw(canvas);
            }
            ShareScoreDialog dialog = new ShareScoreDialog();
            Bundle args = new Bundle();
            args.putString("ARG_GAME_NAME", gameName);
            args.putInt("ARG_BASIC_ACHIEVE", basicAchieve);
            args.putString("ARG_GAME_URL", "http://sharegame.example");
            dialog.setArguments(args);
            // Stored in the field before it is shown, so forwarded activity and permission results
            // can reach it.
            shareDialog = dialog;
            dialog.shareBitmap = shareBitmap;
            // When the share dialog finishes, it will fade the buttons in and set
            // animationFinished.
            dialog.dismissCallback = this::fadeInBottomContainer;
            // If getActivity() is null, the share dialog is built but never shown, and the buttons
            // stay hidden.
            if (getActivity() != null) {
                shareDialog.show(getActivity().getSupportFragmentManager(), ShareScoreDialog.class.getSimpleName());
            }
        } else {
            // The same 600 ms fade and flag as fadeInBottomContainer.
            ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(bottomContainer, "alpha", 0f, 1f);
            fadeInAnim.setDuration(600);
            fadeInAnim.start();
            animationFinished = true;
        }
    }

    /**
     * Adds count copies of the source badge to summaryContainer at the source position, and builds
     * one unstarted AnimatorSet per copy, all sharing a single path. A count of 0 or less returns
     * an empty list. The copies stay in the container, set to GONE, after they finish.
     */
    public ArrayList<AnimatorSet> createAchieveAnimations(SummaryAchieveView summaryAchieveView, int count) {
        ArrayList<SummaryAchieveView> achieves = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SummaryAchieveView achieveView = new SummaryAchieveView(summaryAchieveView.getContext());
            achieveView.setId(View.generateViewId());
            achieveView.setX(summaryAchieveView.getX());
            achieveView.setY(summaryAchieveView.getY());
            achieves.add(achieveView);
            summaryContainer.addView(achieveView);
        }
        // Curve from the source badge around the background container into the general achieve icon
        Path achievePath = new Path();
        // The start point uses getX/getY, which include translation. The control points use layout
        // bounds and integer halves and thirds of the view sizes.
        achievePath.moveTo(summaryAchieveView.getX(), summaryAchieveView.getY());
        achievePath.cubicTo(
                summaryAchieveView.getLeft() - summaryAchieveView.getWidth(),
                summaryAchieveView.getTop() - summaryAchieveView.getHeight() / 2,
                summaryBackgroundContainer.getLeft() - summaryAchieveView.getWidth() / 3,
                summaryAchieveView.getTop() - summaryAchieveView.getHeight() * 3 / 2,
                summaryBackgroundContainer.getLeft() - summaryAchieveView.getWidth() / 3,
                (summaryAchieveView.getTop() + ivGeneralAchieve.getTop()) / 2
        );
        achievePath.cubicTo(
                summaryBackgroundContainer.getLeft() - summaryAchieveView.getWidth() / 3,
                (summaryAchieveView.getTop() - ivGeneralAchieve.getTop()) / 2,
                summaryBackgroundContainer.getLeft() + summaryAchieveView.getWidth() / 3,
                ivGeneralAchieve.getBottom() - ivGeneralAchieve.getHeight() / 2 - summaryAchieveView.getHeight() / 2,
                ivGeneralAchieve.getLeft(),
                ivGeneralAchieve.getBottom() - ivGeneralAchieve.getHeight() / 2 - summaryAchieveView.getHeight() / 2
        );
        // The caller starts and chains from this local list; the field keeps the same sets for
        // cancelling.
        ArrayList<AnimatorSet> animatorSets = new ArrayList<>();
        // Badge k (counting from 0) starts moving 150 + 150k ms after its fade-in and starts
        // fading out 150 ms later still, which staggers the copies.
        int time = 150;
        for (SummaryAchieveView achieveView : achieves) {
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(achieveView, "alpha", 0, 1);
            fadeInAnimator.setDuration(700);
            ObjectAnimator animMove = ObjectAnimator.ofFloat(achieveView, View.X, View.Y, achievePath);
            animMove.setDuration(600);
            animMove.setStartDelay(time);
            animMove.setInterpolator(new AccelerateDecelerateInterpolator());
            animMove.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each landing raises basicAchieve and the counter on screen by exactly 1.
                    tvGeneralAchieve.setText(String.valueOf(++basicAchieve));
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(achieveView, "alpha", 1, 0);
            time += 150;
            fadeOutAnimator.setStartDelay(time);
            fadeOutAnimator.setDuration(600);

            AnimatorSet fullAnimator = new AnimatorSet();
            // A copy is visible only while its set runs, and is hidden when the set ends or is
            // cancelled.
            fullAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    achieveView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    achieveView.setVisibility(View.VISIBLE);
                }
            });
            // The fade-in runs alone for 700 ms; then the move and the fade-out start together,
            // each after its own delay.
            fullAnimator.play(animMove).with(fadeOutAnimator).after(fadeInAnimator);
            animatorSets.add(fullAnimator);
            this.animatorSets.add(fullAnimator);
        }
        return animatorSets;
    }

    /**
     * The highlight fades in over 300 ms, then rises by two-thirds of its height over 1000 ms,
     * fading out during the last 500 ms; for example, a height of 90 rises 60 px. The start Y is
     * read when this is built.
     */
    public AnimatorSet createHighlightAnimation(SummaryHighlightView highlightView) {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(highlightView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(300);
        ObjectAnimator animMove = ObjectAnimator.ofFloat(highlightView, View.Y, highlightView.getY(), highlightView.getY() - highlightView.getHeight() * 2 / 3);
        animMove.setDuration(1000);
        animMove.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(highlightView, "alpha", 1f, 0f);
        fadeOutAnimator.setStartDelay(500);
        fadeOutAnimator.setDuration(500);
        AnimatorSet resultAnimator = new AnimatorSet();
        resultAnimator.play(animMove).with(fadeOutAnimator).after(fadeInAnimator);
        return resultAnimator;
    }

    /**
     * Passed to the share dialog as its dismiss callback. It enables the buttons by setting
     * animationFinished.
     */
    public final void fadeInBottomContainer() {
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(bottomContainer, "alpha", 0f, 1f);
        fadeInAnim.setDuration(600);
        fadeInAnim.start();
        animationFinished = true;
    }
}
