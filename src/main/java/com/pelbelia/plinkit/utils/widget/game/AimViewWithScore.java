/*
 * Game target view like the plain aim view, with a zone value next to the score and a background
 * that steps up as hits complete. Each end of the hit animation advances stage from 0 to 1 to 2,
 * where it stops. refreshImage shows the matching step image unless the broken or fully plinked
 * flag overrides it. The animating flag is set while the hit plays. Views and drawables come from
 * ButterKnife and must be bound before any setter or refreshImage runs.
 */
package com.pelbelia.plinkit.utils.widget.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

public class AimViewWithScore extends FrameLayout {

    // Views
    @BindView(R.id.score_container) public LinearLayout scoreContainer;
    @BindView(R.id.zone_container) public LinearLayout zoneContainer;
    @BindView(R.id.aim_background) public AppCompatImageView aimBackground;
    @BindView(R.id.aim_badge) public AppCompatImageView aimBadge;
    @BindView(R.id.score_value) public AppCompatTextView tvScore;
    @BindView(R.id.score_label) public AppCompatTextView tvScoreLabel;
    @BindView(R.id.zone_value) public AppCompatTextView tvZone;
    @BindView(R.id.zone_label) public AppCompatTextView tvZoneLabel;

    // Drawable
    @BindDrawable(R.drawable.ic_game_aim_with_score) public Drawable aimDefault;
    @BindDrawable(R.drawable.ic_game_aim_with_score_step_one) public Drawable aimScoreStepOne;
    @BindDrawable(R.drawable.ic_game_aim_with_score_step_two) public Drawable aimScoreStepTwo;
    @BindDrawable(R.drawable.ic_game_aim_hit) public Drawable aimHit;
    @BindDrawable(R.drawable.ic_game_aim_fully_plinked) public Drawable aimFullyPlinked;
    @BindDrawable(R.drawable.ic_game_aim_disabled) public Drawable aimDisabled;
    @BindDrawable(R.drawable.ic_game_aim_broken) public Drawable aimBroken;
    @BindDrawable(R.drawable.ic_game_aim_fully_plinked_badge) public Drawable aimFullyPlinkedBadge;
    @BindDrawable(R.drawable.ic_game_aim_disabled_badge) public Drawable aimDisabledBadge;
    @BindDrawable(R.drawable.ic_game_aim_broken_badge) public Drawable aimBrokenBadge;

    // Variables
    public boolean broken;
    public boolean fullyPlinked;
    public boolean animating;
    /**
     * Counts completed hits for the background steps; it is a boxed Integer, compared against int
     * literals by unboxing.
     */
    public Integer stage;

    // Animators
    public AnimatorSet pulseAnimator;
    public AnimatorSet hitAnimator;

    // Unbinder
    public Unbinder unbinder;

    /*
    #
    # Constructors
    #
     */
    public AimViewWithScore(Context context) {
        super(context);
        init();
    }

    public AimViewWithScore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AimViewWithScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AimViewWithScore(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Builds the same pulse (1.1 times size, 2000 ms) and hit (1.7 times size, 1300 ms) animators
     * as the plain aim view.
     */
    public final void init() {
        inflate(getContext(), R.layout.layout_view_aim_with_score, this);
        /* ### Setup Animator ### */
        // Setup pulse animator
        ObjectAnimator pulseScaleX1 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleX", 1f, 1.1f);
        ObjectAnimator pulseScaleY1 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleY", 1f, 1.1f);
        pulseScaleX1.setDuration(1000);
        pulseScaleY1.setDuration(1000);

        AnimatorSet pulseAnimator1 = new AnimatorSet();
        pulseAnimator1.play(pulseScaleX1).with(pulseScaleY1);

        ObjectAnimator pulseScaleX2 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleX", 1.1f, 1f);
        ObjectAnimator pulseScaleY2 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleY", 1.1f, 1f);
        pulseScaleX2.setDuration(1000);
        pulseScaleY2.setDuration(1000);

        AnimatorSet pulseAnimator2 = new AnimatorSet();
        pulseAnimator2.play(pulseScaleX2).with(pulseScaleY2);

        pulseAnimator = new AnimatorSet();
        pulseAnimator.play(pulseAnimator1).before(pulseAnimator2);

        // Setup hit animator
        ObjectAnimator hitScaleX1 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleX", 1f, 1.7f);
        ObjectAnimator hitScaleY1 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleY", 1f, 1.7f);
        hitScaleX1.setDuration(300);
        hitScaleY1.setDuration(300);

        AnimatorSet hitAnimator1 = new AnimatorSet();
        hitAnimator1.play(hitScaleX1).with(hitScaleY1);

        ObjectAnimator hitScaleX2 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleX", 1.7f, 1f);
        ObjectAnimator hitScaleY2 = ObjectAnimator.ofFloat(AimViewWithScore.this, "scaleY", 1.7f, 1f);
        hitScaleX2.setDuration(1000);
        hitScaleY2.setDuration(1000);

        AnimatorSet hitAnimator2 = new AnimatorSet();
        hitAnimator2.play(hitScaleX2).with(hitScaleY2);

        // stage is set before the listener can run, since onAnimationEnd unboxes it.
        stage = 0;
        hitAnimator = new AnimatorSet();
        hitAnimator.play(hitAnimator1).before(hitAnimator2);

        // Set Hit Animator Listener
        hitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // Advances at most twice, 0 to 1 and 1 to 2, then stays at 2. A cancelled hit also
                // ends here and so advances stage too.
                if (stage <= 1) stage++;
                refreshImage();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds a view inflated from XML; a view built in code is bound in onAttachedToWindow,
        // where unbinder is still null.
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A hit still playing ends here, while its end listener can still refresh the image.
        hitAnimator.cancel();
        // Unbind comes after the cancel because it nulls aimBackground, which the end listener
        // writes. Nulling unbinder lets a later attach bind again and keeps a second detach from
        // calling unbind again, which throws.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach binds its views again.
        if (unbinder == null) unbinder = ButterKnife.bind(this, this);
    }

    /**
     * Inverted flag: true hides the score container.
     */
    public void setAimActive(boolean active) {
        scoreContainer.setVisibility(active ? GONE : VISIBLE);
    }

    /**
     * Shows any int as decimal text and makes the score label visible.
     */
    public void setScore(int score) {
        tvScore.setText(String.valueOf(score));
        tvScoreLabel.setVisibility(VISIBLE);
    }

    /**
     * Like setScore: writes the number as decimal text and shows its label.
     */
    public void setZone(int zone) {
        tvZone.setText(String.valueOf(zone));
        tvZoneLabel.setVisibility(VISIBLE);
    }

    /**
     * Inverted like setAimActive: true hides both the zone container and the zone value itself.
     */
    public void setZoneActive(boolean active) {
        zoneContainer.setVisibility(active ? GONE : VISIBLE);
        tvZone.setVisibility(active ? GONE : VISIBLE);
    }

    /**
     * Broken wins over fully plinked. Otherwise stage picks the background: 1 gives step one, 2
     * gives step two, and 0 or any other value gives the default. Only the two flag branches set
     * aimBadge.
     */
    public final void refreshImage() {
        if (broken) {
            aimBackground.setImageDrawable(aimBroken);
            aimBadge.setImageDrawable(aimBrokenBadge);
        } else if (fullyPlinked) {
            aimBackground.setImageDrawable(aimFullyPlinked);
            aimBadge.setImageDrawable(aimFullyPlinkedBadge);
        } else {
            if (stage == 1) {
                aimBackground.setImageDrawable(aimScoreStepOne);
            } else if (stage == 2) {
                aimBackground.setImageDrawable(aimScoreStepTwo);
            } else {
                aimBackground.setImageDrawable(aimDefault);
            }
        }
    }
}
