/*
 * Binds and clears tvTime for the countdown view: construction looks the text view up by id in
 * source, and unbind nulls both it and the target.
 */
package com.pelbelia.plinkit.utils.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import butterknife.internal.Utils;

public class WeeklyLeaderBoardTimerView_ViewBinding implements Unbinder {
  public WeeklyLeaderBoardTimerView target;

  public WeeklyLeaderBoardTimerView_ViewBinding(WeeklyLeaderBoardTimerView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_timer, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    WeeklyLeaderBoardTimerView target = this.target;
    // A second unbind throws, which the view avoids by nulling its unbinder after unbinding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTime = null;
  }
}
