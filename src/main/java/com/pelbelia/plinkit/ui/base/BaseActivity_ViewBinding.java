/*
 * Connects BaseActivity's progress overlay to its view and releases it again when the activity is
 * destroyed. The constructor finds the overlay and gives it an empty click handler. unbind clears
 * the field and the handler, and it can run only once.
 */
package com.pelbelia.plinkit.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class BaseActivity_ViewBinding implements Unbinder {

  public BaseActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  public View progressView;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    View progress = source.findViewById(R.id.progress);
    target.progress = Utils.castView(progress, R.id.progress, "field 'progress'", FrameLayout.class);
    if (progress != null) {
      progressView = progress;
      // setOnClickListener also makes the view clickable, which keeps taps from reaching views
      // under the visible overlay.
      progress.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Consumes clicks on the progress overlay.
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a second unbind throws instead of running twice.
    this.target = null;

    target.progress = null;

    if (progressView != null) {
      progressView.setOnClickListener(null);
      progressView = null;
    }
  }
}
