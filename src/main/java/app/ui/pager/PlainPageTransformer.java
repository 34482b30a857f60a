package app.ui.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Adds no behaviour: pages are left as the pager lays them out.
 */
public class PlainPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
