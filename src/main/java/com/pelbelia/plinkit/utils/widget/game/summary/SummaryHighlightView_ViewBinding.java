/*
 * Connects a SummaryHighlightView to its tv_highlight child and cuts that link on unbind.
 */
package com.pelbelia.plinkit.utils.widget.game.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import butterknife.internal.Utils;

public class SummaryHighlightView_ViewBinding implements Unbinder {
  public SummaryHighlightView target;

  public SummaryHighlightView_ViewBinding(SummaryHighlightView target, View view) {
    this.target = target;
    // Fails if the view has no tv_highlight child of this type.
    target.tvHighlight = Utils.findRequiredViewAsType(view, R.id.tv_highlight, "field 'tvHighlight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SummaryHighlightView target = this.target;
    // A second unbind throws, which is why the owning view sets its unbinder to null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHighlight = null;
  }
}
