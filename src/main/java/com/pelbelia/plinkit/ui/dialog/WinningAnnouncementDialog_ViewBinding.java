/*
 * Connects WinningAnnouncementDialog to its layout: the constructor fills two text view fields and
 * routes share and continue clicks through debouncing listeners, and unbind clears the fields and
 * the listeners.
 */
package com.pelbelia.plinkit.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;

public class WinningAnnouncementDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  public WinningAnnouncementDialog target;

  /**
   * Button views are kept only so that unbind can detach their listeners.
   */
  public View shareButton;

  public View continueButton;

  public WinningAnnouncementDialog_ViewBinding(final WinningAnnouncementDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, with the quoted field or method name in
    // the message.
    target.tvTargetCount = Utils.findRequiredViewAsType(source, R.id.text_target_count, "field 'tvTargetCount'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClick'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    WinningAnnouncementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTargetCount = null;
    target.tvDescription = null;

    // Detaching the listeners stops taps from reaching a dialog whose text fields are now null.
    shareButton.setOnClickListener(null);
    shareButton = null;
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
