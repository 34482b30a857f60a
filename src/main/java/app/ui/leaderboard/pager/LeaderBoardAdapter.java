/*
 * RecyclerView adapter for a mixed leaderboard list whose items are untyped Objects. Each item is
 * rendered by whichever registered delegate accepts it: top user row, user row or separator. A
 * null list counts as zero items.
 */
package app.ui.leaderboard.pager;

import android.app.Activity;

import app.ui.separator.SeparatorItemBinder;

import com.pelbelia.plinkit.utils.adapterdelegates.TopUserLeaderBoardAdapterDelegate;
import com.pelbelia.plinkit.utils.adapterdelegates.UserLeaderBoardAdapterDelegate;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;

import java.util.List;

public class LeaderBoardAdapter extends AbsDelegationAdapter {

    public LeaderBoardAdapter(Activity activity, List<Object> items) {
        delegatesManager.addDelegate(new TopUserLeaderBoardAdapterDelegate(activity));
        delegatesManager.addDelegate(new UserLeaderBoardAdapterDelegate(activity));
        delegatesManager.addDelegate(new SeparatorItemBinder());
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The cast is needed because the non-generic AbsDelegationAdapter leaves items typed as
        // Object.
        return items == null ? 0 : ((List) items).size();
    }

}
