/*
 * Binds the player view of BrokenTargetDialog and makes a click anywhere on the root view report
 * dismissal to the listener and close the dialog. unbind removes both the field and the click
 * listener.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelbelia.plinkit.R;

public class BrokenTargetDialog_ViewBinding implements Unbinder {
  public BrokenTargetDialog target;

  public View rootView;

  public BrokenTargetDialog_ViewBinding(final BrokenTargetDialog target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onBackClick'");
    rootView = view;
    // ButterKnife's debouncing listener drops clicks that come right after one it has accepted, so
    // a quick double tap does not report dismissal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        BrokenTargetDialog.BrokenTargetListener listener = target.listener;
        if (listener != null) {
          listener.onDismissed();
        }
        // The listener is told before dismiss(). With a null listener the dialog still closes.
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    BrokenTargetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;

    // Removing the click listener means the root view no longer refers to the dialog.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
