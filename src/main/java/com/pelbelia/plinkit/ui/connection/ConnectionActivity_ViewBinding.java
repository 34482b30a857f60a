/*
 * Binds ConnectionActivity's back button on top of the base progress binding and releases both on
 * unbind. A tap on the button runs the activity's onBackPressed. unbind removes this class's
 * listener first and then lets the base binding clear the progress overlay.
 */
package com.pelbelia.plinkit.ui.connection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;

public class ConnectionActivity_ViewBinding extends BaseActivity_ViewBinding {

  public ConnectionActivity target;

  public View backButton;

  public ConnectionActivity_ViewBinding(final ConnectionActivity target, View source) {
    // The base constructor binds progress, so this screen gets the overlay as well.
    super(target, source);
    this.target = target;

    // A required view: the lookup throws if the layout has no iv_back.
    View backButton = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The debouncing listener drops taps that come in quick succession, so one tap leads to one
    // onBackPressed.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    this.backButton = backButton;
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Only this class's target is cleared here. The base class keeps its own and checks it again
    // in super.unbind.
    this.target = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
