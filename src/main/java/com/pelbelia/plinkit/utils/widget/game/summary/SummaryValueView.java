package com.pelbelia.plinkit.utils.widget.game.summary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

/**
 * Counter that animates from 0 up to a target over one second. It shows a plain count or minutes
 * and seconds.
 */
@SuppressWarnings({"FieldCanBeLocal","WeakerAccess"})
public class SummaryValueView extends FrameLayout {

    public Unbinder unbinder;

    public ValueAnimator valueAnimator;
    public int type;
    public AnimationEndListener listener;

    @BindView(R.id.tv_value) public AppCompatTextView tvValue;

    public SummaryValueView(Context context) {
        super(context);
        init();
    }

    public SummaryValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SummaryValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.layout_view_summary_value, this);
    }

    // Listeners are removed before cancel, so cancelling does not call onAnimationEnd after
    // detach. The bound views are released afterwards.
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach binds its views again.
        if (unbinder == null) unbinder = ButterKnife.bind(this, this);
    }

    // Before any animation runs, the text reads "0" in plain count mode.
    @Override public void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this, this);
        tvValue.setText("0");
        setType(0);
    }

    // 0 shows the raw count. Any other value shows it as mm:ss.
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Publicly accessible method to produce a number counting up sequence to reach from 0 to given number.
     * @param value The int number to reach
     */
    public void setValue(int value) {
        valueAnimator = new ValueAnimator();
        // The endpoints are Integers, so the animator yields Integer values, which the casts below
        // rely on.
        valueAnimator.setObjectValues(0, value);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Last animated value seen, so a tick fires only when the value changes
            public int lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (tvValue != null) {
                    if (type == 0) {
                        tvValue.setText(String.valueOf(animation.getAnimatedValue()));
                    } else {
                        int remSecs = (int) animation.getAnimatedValue();
                        // 125 shows as "02:05". Minutes are not capped, so 6000 shows as "100:00".
                        String time = String.format("%02d:%02d", remSecs / 60, remSecs % 60);
                        tvValue.setText(time);
                    }
                }
                // Only positive values that differ from the previous frame tick. Several frames
                // sharing one integer give a single tick, and the starting 0 never ticks.
                if (listener != null && (int) animation.getAnimatedValue() > 0
                        && lastValue != (int) animation.getAnimatedValue()) {
                    ((ThrottledListener) listener).onTick();
                }
                lastValue = (Integer) animation.getAnimatedValue();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) listener.onAnimationEnd();
            }
        });
        // The duration is fixed, so larger targets jump more numbers per frame.
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    /** A listener, which may be set on a {@link SummaryValueView}. */
    public static interface AnimationEndListener {

        /** Called after summary value animation ends. */
        void onAnimationEnd();
    }

    /** Listener whose ticks are passed on at most once per interval in milliseconds. */
    public static class ThrottledListener implements AnimationEndListener {
        public long interval;
        public long lastTickTime = 0;

        public ThrottledListener(int interval) {
            this.interval = interval;
        }

        /**
         * The end of the animation is ignored unless a subclass overrides this.
         */
        @Override public void onAnimationEnd() {}

        /**
         * Uses wall-clock time. With interval 50, ticks at t, t+20 and t+60 pass on only the first
         * and third.
         */
        public final void onTick() {
            long now = System.currentTimeMillis();
            if (now - lastTickTime >= interval) {
                lastTickTime = now;
                onTickThrottled();
            }
        }

        public void onTickThrottled() {
            throw null;
        }
    }

    /**
     * Sets the listener which will be called after the animation ends.
     * @param listener An instance of the {@link AnimationEndListener} that will be called after the
     *                 animation ends, or null.
     */
    public void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }
}
