/*
 * A fully transparent frame view that shows an int value as plain text in one bound text view. The
 * binding is made in init, released on detach and made again on attach. Each write to tvHighlight
 * checks it for null, because unbinding sets it to null.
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

public class GameHighlightView extends FrameLayout {

    public Unbinder unbinder;
    public int value;

    @BindView(R.id.tv_highlight) public AppCompatTextView tvHighlight;

    public GameHighlightView(Context context) {
        super(context);
        init();
    }

    public GameHighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameHighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GameHighlightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called by every constructor; binding needs the inflated tv_highlight child, so inflation
     * must come first.
     */
    public final void init() {
        inflate(getContext(), R.layout.layout_view_game_highlight, this);
        unbinder = ButterKnife.bind(this, this);
        setAlpha(0);
    }

    public int getValue() {
        return value;
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding twice throws, so the field is cleared afterwards, which also lets the next
        // attach bind again.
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
     * setValue(7) shows "7" and setValue(-3) shows "-3", with no sign added. The field is updated
     * even while tvHighlight is unbound.
     */
    public void setValue (int value) {
        this.value = value;
        if (tvHighlight != null) {
            tvHighlight.setText(String.valueOf(value));
        }
    }
}
