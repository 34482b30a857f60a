/*
 * Binds the pager view of a PairFragment to its viewPager field after the base binding has run,
 * and clears it again on unbind.
 */
package com.pelbelia.plinkit.ui.connection.pair;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

public class PairFragment_ViewBinding extends BaseFragment_ViewBinding {
  public PairFragment target;

  public PairFragment_ViewBinding(PairFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks connection_view_pager or that view is not a ViewPager2.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.connection_view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PairFragment target = this.target;
    // target is nulled on the first unbind, so a second one throws. Subclass fields are cleared
    // before super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    super.unbind();
  }
}
