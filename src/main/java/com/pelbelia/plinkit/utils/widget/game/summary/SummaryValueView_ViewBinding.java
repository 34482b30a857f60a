/*
 * Connects a SummaryValueView to its tv_value text view and cuts that link on unbind.
 */
package com.pelbelia.plinkit.utils.widget.game.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import butterknife.internal.Utils;

public class SummaryValueView_ViewBinding implements Unbinder {
  public SummaryValueView target;

  public SummaryValueView_ViewBinding(SummaryValueView target, View view) {
    this.target = target;
    // Fails if the view has no tv_value child of this type.
    target.tvValue = Utils.findRequiredViewAsType(view, R.id.tv_value, "field 'tvValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SummaryValueView target = this.target;
    // A second unbind throws, so the owner clears its unbinder after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
  }
}
