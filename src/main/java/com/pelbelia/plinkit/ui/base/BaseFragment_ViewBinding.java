/*
 * Binds BaseFragment's progress overlay from the fragment's view and clears it on unbind. The
 * lookup is optional, so a layout without the view leaves progress null and BaseFragment falls
 * back to the host's overlay.
 */
package com.pelbelia.plinkit.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class BaseFragment_ViewBinding implements Unbinder {

  public BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // A second unbind throws because target is already null.
    this.target = null;

    target.progress = null;
  }
}
