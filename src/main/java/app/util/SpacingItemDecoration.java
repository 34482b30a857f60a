/*
 * Gives every item, the last one included, the same bottom offset in pixels and leaves the other
 * three sides at zero.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int bottomSpacing;

    /**
     * Used as given; zero means no gap between items.
     */
    public SpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(
        Rect outRect,
        View view,
        RecyclerView parent,
        RecyclerView.State state
    ) {
        outRect.bottom = bottomSpacing;
    }
}
