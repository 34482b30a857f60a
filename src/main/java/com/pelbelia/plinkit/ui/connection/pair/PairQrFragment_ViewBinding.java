/*
 * Looks up the camera preview view for PairQrFragment and assigns it to mPreview, then nulls it on
 * unbind.
 */
package com.pelbelia.plinkit.ui.connection.pair;

import android.view.View;

import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.barcode.CameraSourcePreview;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

public class PairQrFragment_ViewBinding extends BaseFragment_ViewBinding {
  public PairQrFragment target;

  public PairQrFragment_ViewBinding(PairQrFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no preview view or that view is not a CameraSourcePreview.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
  }

  @Override
  public void unbind() {
    PairQrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once mPreview is null, the fragment's null checks in onPause and onDestroy skip the preview.
    target.mPreview = null;

    super.unbind();
  }
}
