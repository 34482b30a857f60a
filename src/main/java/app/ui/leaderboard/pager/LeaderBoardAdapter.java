package app.ui.leaderboard.pager;

import android.app.Activity;

import app.ui.separator.SeparatorItemBinder;

import com.pelbelia.plinkit.utils.adapterdelegates.TopUserLeaderBoardAdapterDelegate;
import com.pelbelia.plinkit.utils.adapterdelegates.UserLeaderBoardAdapterDelegate;

import java.util.List;

public class LeaderBoardAdapter extends i.g.a.a {

    /**
     * Delegates are registered in this order. The items list is kept by reference.
     */
    public LeaderBoardAdapter(Activity activity, List<Object> items) {
        c.a(new TopUserLeaderBoardAdapterDelegate(activity));
        c.a(new UserLeaderBoardAdapterDelegate(activity));
        c.a(new SeparatorItemBinder());
        this.d = items;
    }

    @Override
    public int b() {
        // A null list counts as zero items.
        return d == null ? 0 : ((List) d).size();
    }

}
