package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.rd.PageIndicatorView (the page-indicator library is not served): a plain View
 * that keeps the selected page, with only the members the tutorial calls.
 */
public class PageIndicatorView extends View {

    public int selection;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }
}
