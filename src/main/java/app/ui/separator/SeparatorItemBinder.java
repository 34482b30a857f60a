/*
 * RecyclerView adapter delegate that shows each SeparatorItem as a plain full-width View colored
 * background_separator. Its height is CommonUtils.dpToPx(1), with dpToPx(12) margins above and
 * below. The view carries no data, so binding does nothing.
 */
package app.ui.separator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.plinkit.R;

import app.ui.dimension.CommonUtils;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class SeparatorItemBinder extends AdapterDelegate {

    @Override
    public boolean isForViewType(final Object data, final int position) {
        // data must be the adapter's List. The item's class alone picks this delegate.
        Object item = ((List) data).get(position);

        if (item instanceof SeparatorItem) {
            return true;
        }

        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        final Context context = parent.getContext();
        final View view = new View(parent.getContext());
        final int color = context.getResources().getColor(R.color.background_separator);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(1));

        layoutParams.setMargins(0, CommonUtils.dpToPx(12), 0, CommonUtils.dpToPx(12));

        view.setBackgroundColor(color);
        view.setLayoutParams(layoutParams);

        return new SeparatorViewHolder(view);
    }

    /**
     * Every separator looks the same, so there is nothing to bind.
     */
    @Override
    public void onBindViewHolder(final Object data, final int position, final RecyclerView.ViewHolder viewHolder, final List payloads) {

    }

    /**
     * Marker type with no fields: putting an instance in the list is enough to get a separator
     * row.
     */
    public static class SeparatorItem {

    }

    public static class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
