/*
 * A frame view that shows an int with a leading "+" in one bound text view. Binding is made in
 * onFinishInflate, released on detach and made again on the next attach. The text view may be null
 * while unbound, so setValue checks it first.
 */
package com.pelbelia.plinkit.utils.widget.game.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

@SuppressWarnings("unused")
public class SummaryHighlightView extends FrameLayout {

    public Unbinder unbinder;

    @BindView(R.id.tv_highlight) public AppCompatTextView tvHighlight;

    public SummaryHighlightView(Context context) {
        super(context);
        init();
    }

    public SummaryHighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SummaryHighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SummaryHighlightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflation here supplies the tv_highlight child that the later binding looks up.
     */
    public final void init() {
        inflate(getContext(), R.layout.layout_view_summary_highlight, this);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field prevents a second unbind, which would throw, and lets the next attach
        // bind again.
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

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        // Binding right after XML inflation lets setValue reach the text view before attach;
        // onAttachedToWindow then skips binding because the unbinder is non-null.
        unbinder = ButterKnife.bind(this, this);
        setAlpha(0);
    }

    /**
     * Sets the int value to be printed with a leading "+" in the text view.
     * @param value The int value to be set into the text view
     */
    public void setValue (int value) {
        // setValue(12) shows "+12", and -4 shows "+-4" through concatenation. No value is stored,
        // so a call made while unbound is lost.
        if (tvHighlight != null) {
            tvHighlight.setText("+" + value);
        }
    }
}
