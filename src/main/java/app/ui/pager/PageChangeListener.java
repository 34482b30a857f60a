package app.ui.pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Adds no behaviour; every callback keeps the inherited default.
 */
public class PageChangeListener implements ViewPager2.i_2 {
}
