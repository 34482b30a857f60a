package com.pelbelia.plinkit.ui.connection.pair;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

/**
 * Binds viewPager for PairFragment on top of the base fragment's bindings.
 */
public class PairFragment_ViewBinding extends BaseFragment_ViewBinding {
  public PairFragment target3;

  public PairFragment_ViewBinding(PairFragment target3, View source) {
    super(target3, source);

    this.target3 = target3;

    target3.viewPager = Utils.findRequiredViewAsType(source, R.id.connection_view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PairFragment target3 = this.target3;
    // unbind may run only once; a second call throws.
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    // This class clears its own field before the base class clears its own.
    target3.viewPager = null;

    super.unbind();
  }
}
