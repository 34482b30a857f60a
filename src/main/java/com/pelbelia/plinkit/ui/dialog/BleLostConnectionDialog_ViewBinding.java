/*
 * Binds the countdown text view of BleLostConnectionDialog and nulls it on unbind. It implements
 * Unbinder directly and has no base binding.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class BleLostConnectionDialog_ViewBinding implements Unbinder {
  public BleLostConnectionDialog target;

  public BleLostConnectionDialog_ViewBinding(BleLostConnectionDialog target, View source) {
    this.target = target;

    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_count_down_timer, "field 'tvTimer'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BleLostConnectionDialog target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With tvTimer null, the countdown subscriber's null check stops it from writing to the view.
    target.tvTimer = null;
  }
}
