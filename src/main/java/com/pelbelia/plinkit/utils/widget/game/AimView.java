/*
 * Game target view that shows a score and swaps its background and badge images by state, with a
 * scale pulse while idle and a larger scale pop for a hit. The broken, disabled and fully plinked
 * flags pick the images in refreshImage, in that priority, and also stop the idle pulse. A hit
 * shows the hit image and sets animating while it plays, so updateIdleAnimation leaves the pulse
 * alone; the state image returns when the hit ends. Views and drawables are bound through
 * ButterKnife and must be bound before any setter runs.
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

public class AimView extends FrameLayout {

    // Views
    @BindView(R.id.score_container) public LinearLayout scoreContainer;
    @BindView(R.id.aim_background) public AppCompatImageView aimBackground;
    @BindView(R.id.aim_badge) public AppCompatImageView aimBadge;
    @BindView(R.id.score_value) public AppCompatTextView tvScore;
    @BindView(R.id.score_label) public AppCompatTextView tvScoreLabel;

    // Drawable
    @BindDrawable(R.drawable.ic_game_aim) public Drawable aimDefault;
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
    public boolean disabled;
    public boolean animating;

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
    public AimView(Context context) {
        super(context);
        init();
    }

    public AimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the layout and builds both animators once, so later calls cancel and restart the
     * same objects.
     */
    public final void init() {
        inflate(getContext(), R.layout.layout_view_aim, this);
        /* ### Setup Animator ### */
        // Setup pulse animator
        ObjectAnimator pulseScaleX1 = ObjectAnimator.ofFloat(AimView.this, "scaleX", 1f, 1.1f);
        ObjectAnimator pulseScaleY1 = ObjectAnimator.ofFloat(AimView.this, "scaleY", 1f, 1.1f);
        pulseScaleX1.setDuration(1000);
        pulseScaleY1.setDuration(1000);

        AnimatorSet pulseAnimator1 = new AnimatorSet();
        pulseAnimator1.play(pulseScaleX1).with(pulseScaleY1);

        ObjectAnimator pulseScaleX2 = ObjectAnimator.ofFloat(AimView.this, "scaleX", 1.1f, 1f);
        ObjectAnimator pulseScaleY2 = ObjectAnimator.ofFloat(AimView.this, "scaleY", 1.1f, 1f);
        pulseScaleX2.setDuration(1000);
        pulseScaleY2.setDuration(1000);

        AnimatorSet pulseAnimator2 = new AnimatorSet();
        pulseAnimator2.play(pulseScaleX2).with(pulseScaleY2);

        // One pulse grows to 1.1 times size over 1000 ms and shrinks back over 1000 ms, 2000 ms in
        // all. It runs once per start, and updateIdleAnimation starts it again.
        pulseAnimator = new AnimatorSet();
        pulseAnimator.play(pulseAnimator1).before(pulseAnimator2);

        // Setup hit animator
        ObjectAnimator hitScaleX1 = ObjectAnimator.ofFloat(AimView.this, "scaleX", 1f, 1.7f);
        ObjectAnimator hitScaleY1 = ObjectAnimator.ofFloat(AimView.this, "scaleY", 1f, 1.7f);
        hitScaleX1.setDuration(300);
        hitScaleY1.setDuration(300);

        AnimatorSet hitAnimator1 = new AnimatorSet();
        hitAnimator1.play(hitScaleX1).with(hitScaleY1);

        ObjectAnimator hitScaleX2 = ObjectAnimator.ofFloat(AimView.this, "scaleX", 1.7f, 1f);
        ObjectAnimator hitScaleY2 = ObjectAnimator.ofFloat(AimView.this, "scaleY", 1.7f, 1f);
        hitScaleX2.setDuration(1000);
        hitScaleY2.setDuration(1000);

        AnimatorSet hitAnimator2 = new AnimatorSet();
        hitAnimator2.play(hitScaleX2).with(hitScaleY2);

        // The hit grows to 1.7 times size in 300 ms and returns in 1000 ms, 1300 ms in all. Both
        // halves start from fixed values, so a pulse cut off midway jumps to scale 1.
        hitAnimator = new AnimatorSet();
        hitAnimator.play(hitAnimator1).before(hitAnimator2);

        // Set Hit Animator Listener
        hitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling the hit also lands here, so a cancelled hit still clears animating
                // and replaces the hit image.
                animating = false;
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
        // Binds a view inflated from XML; a view built in code is bound later in
        // onAttachedToWindow, where unbinder is still null.
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A hit still playing ends here, while its end listener can still refresh the image.
        hitAnimator.cancel();
        // Unbinding after the cancel matters because unbind nulls aimBackground and aimBadge,
        // which that refreshImage call writes.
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
     * The flag is inverted: true hides the score container, false shows it.
     */
    public void setAimActive(boolean active) {
        scoreContainer.setVisibility(active ? GONE : VISIBLE);
    }

    /**
     * Any int is shown as its decimal text, and the label is made visible.
     */
    public void setScore(int score) {
        tvScore.setText(String.valueOf(score));
        tvScoreLabel.setVisibility(VISIBLE);
    }

    /**
     * The hit image stays until the hit ends and its listener calls refreshImage. The pulse is
     * cancelled first so that two animators do not drive the scale at once.
     */
    public void playHitAnimation() {
        pulseAnimator.cancel();
        aimBackground.setImageDrawable(aimHit);
        hitAnimator.start();
    }

    /**
     * Cancelling before starting restarts the pulse from its first half. While a hit plays nothing
     * changes here, and the hit's end does not restart the pulse by itself.
     */
    public void updateIdleAnimation() {
        if (broken || disabled || fullyPlinked) {
            pulseAnimator.cancel();
        } else {
            if (!animating) {
                pulseAnimator.cancel();
                pulseAnimator.start();
            }
        }
    }

    public void markFullyPlinked() {
        fullyPlinked = true;
        refreshImage();
    }

    public void markBroken() {
        broken = true;
        refreshImage();
    }

    /**
     * Broken wins over disabled, and disabled over fully plinked. The default branch sets only the
     * background and leaves aimBadge showing whatever it last held.
     */
    public final void refreshImage() {
        if (broken) {
            aimBackground.setImageDrawable(aimBroken);
            aimBadge.setImageDrawable(aimBrokenBadge);
        }else if (disabled) {
            aimBackground.setImageDrawable(aimDisabled);
            aimBadge.setImageDrawable(aimDisabledBadge);
        } else if (fullyPlinked) {
            aimBackground.setImageDrawable(aimFullyPlinked);
            aimBadge.setImageDrawable(aimFullyPlinkedBadge);
        } else {
            aimBackground.setImageDrawable(aimDefault);
        }
    }
}
