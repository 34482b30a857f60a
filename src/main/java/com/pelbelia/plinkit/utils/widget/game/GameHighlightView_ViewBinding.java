/*
 * Connects a GameHighlightView to its tv_highlight child and cuts that link on unbind.
 */
package com.pelbelia.plinkit.utils.widget.game;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.pelbelia.plinkit.R;

import butterknife.internal.Utils;

public class GameHighlightView_ViewBinding implements Unbinder {
  public GameHighlightView target;

  public GameHighlightView_ViewBinding(GameHighlightView target, View view) {
    this.target = target;
    // Fails if the view has no tv_highlight child of this type.
    target.tvHighlight = Utils.findRequiredViewAsType(view, R.id.tv_highlight, "field 'tvHighlight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GameHighlightView target = this.target;
    // A second unbind throws, so callers must not reuse an unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHighlight = null;
  }
}
