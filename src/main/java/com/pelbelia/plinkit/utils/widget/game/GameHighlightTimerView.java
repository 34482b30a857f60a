/*
 * A fully transparent frame view that inflates a layout with one text view and shows a string
 * value prefixed with "+", and also holds a list of timer strings for callers. Each constructor
 * calls init, which inflates the layout and binds the text view. Detaching releases the binding
 * and attaching restores it. Every method that writes to tvHighlight first checks it for null,
 * because unbinding sets it to null.
 */
package com.pelbelia.plinkit.utils.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import java.util.ArrayList;

public class GameHighlightTimerView extends FrameLayout {

    /**
     * Null once the bindings are released on detach; while it is non-null, tvHighlight is bound.
     */
    public Unbinder unbinder;
    public String value;
    public ArrayList<String> timers;

    @BindView(R.id.tv_highlight) public AppCompatTextView tvHighlight;

    public GameHighlightTimerView(Context context) {
        super(context);
        init();
    }

    public GameHighlightTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameHighlightTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GameHighlightTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflation must come before binding so the tv_highlight child exists, and alpha 0 keeps the
     * view fully transparent until its alpha is changed elsewhere.
     */
    public final void init() {
        inflate(getContext(), R.layout.layout_view_game_highlight_timer, this);
        unbinder = ButterKnife.bind(this, this);
        setAlpha(0);
    }

    public ArrayList<String> getTimers() {
        return timers;
    }

    public String getValue() {
        return value;
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A second unbind would throw, so the field is cleared here, which also lets
        // onAttachedToWindow bind again.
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

    /**
     * Sets the color to the text view where the value is shown
     * @param color Color in int to set the text color
     */
    public void setColor(int color) {
        if (tvHighlight != null) {
            tvHighlight.setTextColor(color);
        }
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference are seen by
     * both.
     */
    public void setTimers(ArrayList<String> timers) {
        this.timers = timers;
    }

    /**
     * The stored value keeps the prefix: setValue("15") makes getValue return "+15", and a null
     * argument gives "+null". While unbound, only the field changes.
     */
    public void setValue (String value) {
        this.value = "+" + value;
        if (tvHighlight != null) {
            tvHighlight.setText(this.value);
        }
    }
}
