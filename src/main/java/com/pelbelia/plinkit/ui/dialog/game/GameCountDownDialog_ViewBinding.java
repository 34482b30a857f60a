/*
 * Binds GameCountDownDialog's five view fields to views in its inflated layout and clears them in
 * unbind. No click listeners are installed, so unbind only has fields to null.
 */
package com.pelbelia.plinkit.ui.dialog.game;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.utils.widget.game.countdown.Circle;

public class GameCountDownDialog_ViewBinding implements Unbinder {
  public GameCountDownDialog target;

  public GameCountDownDialog_ViewBinding(GameCountDownDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.outer = Utils.findRequiredViewAsType(source, R.id.outer, "field 'outer'", RelativeLayout.class);
    target.inner = Utils.findRequiredViewAsType(source, R.id.inner, "field 'inner'", RelativeLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.tvShoot = Utils.findRequiredViewAsType(source, R.id.tv_shoot, "field 'tvShoot'", AppCompatTextView.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", Circle.class);
  }

  @Override
  public void unbind() {
    // A second unbind sees target null and throws. The first clears target before nulling the
    // fields.
    GameCountDownDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.outer = null;
    target.inner = null;
    target.tvTimer = null;
    target.tvShoot = null;
    target.circle = null;
  }
}
