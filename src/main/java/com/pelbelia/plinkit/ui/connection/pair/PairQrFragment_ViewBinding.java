package com.pelbelia.plinkit.ui.connection.pair;

import android.view.View;

import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.barcode.CameraSourcePreview;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

/**
 * Binds mPreview for PairQrFragment on top of the base fragment's bindings.
 */
public class PairQrFragment_ViewBinding extends BaseFragment_ViewBinding {
  public PairQrFragment target4;

  public PairQrFragment_ViewBinding(PairQrFragment target4, View source) {
    super(target4, source);

    this.target4 = target4;

    target4.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
  }

  @Override
  public void unbind() {
    PairQrFragment target4 = this.target4;
    // unbind may run only once; a second call throws.
    if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    // This class clears its own field before the base class clears its own.
    target4.mPreview = null;

    super.unbind();
  }
}
