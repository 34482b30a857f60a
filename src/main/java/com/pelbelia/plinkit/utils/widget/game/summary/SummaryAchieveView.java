/*
 * A frame view that inflates a layout in its constructors. It binds with ButterKnife in
 * onFinishInflate, although it declares no bound fields, and releases that binding on detach.
 * Alpha 0 is also set in onFinishInflate, which runs when the view is inflated from XML.
 */
package com.pelbelia.plinkit.utils.widget.game.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

@SuppressWarnings("unused")
public class SummaryAchieveView extends FrameLayout {

    public Unbinder unbinder;

    public SummaryAchieveView(Context context) {
        super(context);
        init();
    }

    public SummaryAchieveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SummaryAchieveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SummaryAchieveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Only adds the layout's children; binding and alpha are set in onFinishInflate.
     */
    public final void init() {
        inflate(getContext(), R.layout.layout_view_summary_achieve, this);
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If onFinishInflate has not run, the unbinder is still null and nothing is released.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this, this);
        setAlpha(0);
    }
}
