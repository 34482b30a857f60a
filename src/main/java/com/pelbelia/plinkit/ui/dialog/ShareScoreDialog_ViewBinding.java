/*
 * Connects ShareScoreDialog to its layout: the constructor looks up four views into the dialog's
 * fields and routes the camera, share and close buttons to its click methods, and unbind undoes
 * both.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class ShareScoreDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as released.
   */
  public ShareScoreDialog target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  public View cameraButton;

  public View shareButton;

  public View closeButton;

  public ShareScoreDialog_ViewBinding(final ShareScoreDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view with that id is missing or has another type, and the quoted
    // text names the field in the message.
    target.tvShareDescription = Utils.findRequiredViewAsType(source, R.id.tv_share_description, "field 'tvShareDescription'", AppCompatTextView.class);
    target.tvTargetCount = Utils.findRequiredViewAsType(source, R.id.text_target_count, "field 'tvTargetCount'", AppCompatTextView.class);
    target.ivSummaryBackground = Utils.findRequiredViewAsType(source, R.id.summary_background_container, "field 'ivSummaryBackground'", AppCompatImageView.class);
    target.ivTrophy = Utils.findRequiredViewAsType(source, R.id.iv_trophy, "field 'ivTrophy'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onCameraClick'");
    cameraButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareScoreDialog target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareDescription = null;
    target.tvTargetCount = null;
    target.ivSummaryBackground = null;
    target.ivTrophy = null;

    // Listeners are removed before the references are dropped, so taps no longer reach a dialog
    // whose fields are now null.
    cameraButton.setOnClickListener(null);
    cameraButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
