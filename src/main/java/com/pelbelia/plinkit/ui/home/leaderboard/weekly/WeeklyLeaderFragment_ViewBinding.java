/*
 * Fills the fragment's timer and list fields from the inflated layout, and clears them again on
 * unbind. The constructor fails if either view id is missing or has the wrong type. unbind may run
 * only once: a second call throws because target is already null.
 */
package com.pelbelia.plinkit.ui.home.leaderboard.weekly;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;
import com.pelbelia.plinkit.utils.widget.WeeklyLeaderBoardTimerView;

import butterknife.internal.Utils;

public class WeeklyLeaderFragment_ViewBinding extends BaseFragment_ViewBinding {
  public WeeklyLeaderFragment target;

  public WeeklyLeaderFragment_ViewBinding(WeeklyLeaderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'timerView'", WeeklyLeaderBoardTimerView.class);
    target.rvLeaderBoard = Utils.findRequiredViewAsType(source, R.id.rv_leader_board, "field 'rvLeaderBoard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeeklyLeaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerView = null;
    target.rvLeaderBoard = null;

    super.unbind();
  }
}
