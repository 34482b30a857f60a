/*
 * Wires BLEDebugActivity to its layout through ButterKnife. The constructor fills the activity's
 * two text-view fields and looks up nine buttons. It keeps a reference to each button and gives
 * each one a debouncing listener that calls the matching activity handler. unbind reverses this:
 * it clears the activity's fields, detaches every listener and then lets the base binding clean
 * up. It must be called at most once per binding, because a second call throws
 * IllegalStateException.
 */
package com.pelbelia.plinkit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BLEDebugActivity_ViewBinding extends BaseActivity_ViewBinding {
 /**
  * Set in the constructor and nulled in unbind; its null state is what marks the binding as
  * already cleared.
  */
 public BLEDebugActivity activity;
 /**
  * The button views are kept only so unbind can detach their listeners later; the activity itself
  * holds no field for them.
  */
 public View disconnectButton;
 public View getInfoButton;
 public View getOldStatusButton;
 public View getFreshStatusButton;
 public View getParamsButton;
 public View startTrackingButton;
 public View stopTrackingButton;
 public View ackButton;
 public View nackButton;

 public BLEDebugActivity_ViewBinding(final BLEDebugActivity activity, View source) {
  // The base binding runs first so inherited views are bound before this class's views.
  super(activity, source);

  this.activity = activity;

  // Throws if R.id.tv_state is absent from the layout or is not an AppCompatTextView; the quoted
  // text names the field in that error.
  activity.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field \'tvState\'", AppCompatTextView.class);
  activity.tvResponse = Utils.findRequiredViewAsType(source, R.id.tv_response, "field \'tvResponse\'", AppCompatTextView.class);
  // Uses findRequiredView without a type cast, since only a click listener is attached and no
  // activity field receives the view.
  View disconnectButton = Utils.findRequiredView(source, R.id.btn_disconnect, "method \'onDisconnectClick\'");
  this.disconnectButton = disconnectButton;
  // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
  // been released on the main thread, so a quick double tap sends one disconnect rather than two.
  disconnectButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onDisconnectClick();
   }
  });
  View getInfoButton = Utils.findRequiredView(source, R.id.btn_get_info, "method \'onGetInfoClick\'");
  this.getInfoButton = getInfoButton;
  getInfoButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onGetInfoClick();
   }
  });
  View getOldStatusButton = Utils.findRequiredView(source, R.id.btn_get_status_old, "method \'onGetOldStatusClick\'");
  this.getOldStatusButton = getOldStatusButton;
  getOldStatusButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onGetOldStatusClick();
   }
  });
  View getFreshStatusButton = Utils.findRequiredView(source, R.id.btn_get_status_fresh, "method \'onGetFreshStatusClick\'");
  this.getFreshStatusButton = getFreshStatusButton;
  getFreshStatusButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onGetFreshStatusClick();
   }
  });
  View getParamsButton = Utils.findRequiredView(source, R.id.btn_get_params, "method \'onGetParamsClick\'");
  this.getParamsButton = getParamsButton;
  getParamsButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onGetParamsClick();
   }
  });
  View startTrackingButton = Utils.findRequiredView(source, R.id.btn_start_tracking, "method \'onStartTrackingClick\'");
  this.startTrackingButton = startTrackingButton;
  startTrackingButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onStartTrackingClick();
   }
  });
  View stopTrackingButton = Utils.findRequiredView(source, R.id.btn_stop_tracking, "method \'onStopTrackingClick\'");
  this.stopTrackingButton = stopTrackingButton;
  stopTrackingButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onStopTrackingClick();
   }
  });
  View ackButton = Utils.findRequiredView(source, R.id.btn_ack, "method \'onAckClick\'");
  this.ackButton = ackButton;
  ackButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onAckClick();
   }
  });
  // The layout id btn_not_ack maps to onNackClick, which sends the negative acknowledgement.
  View nackButton = Utils.findRequiredView(source, R.id.btn_not_ack, "method \'onNackClick\'");
  this.nackButton = nackButton;
  nackButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onNackClick();
   }
  });
 }

 @Override
 public void unbind() {
  // The field is read into a local first so the null check and the later clearing use the same
  // reference.
  BLEDebugActivity activity = this.activity;
  if (activity == null) {
   throw new IllegalStateException("Bindings already cleared.");
  }

  // Cleared before anything else so that any further unbind call hits the exception above.
  this.activity = null;

  activity.tvState = null;
  activity.tvResponse = null;

  // Listeners are removed before the references are dropped, so views that outlive the binding can
  // no longer call into a destroyed activity.
  disconnectButton.setOnClickListener(null);
  disconnectButton = null;
  getInfoButton.setOnClickListener(null);
  getInfoButton = null;
  getOldStatusButton.setOnClickListener(null);
  getOldStatusButton = null;
  getFreshStatusButton.setOnClickListener(null);
  getFreshStatusButton = null;
  getParamsButton.setOnClickListener(null);
  getParamsButton = null;
  startTrackingButton.setOnClickListener(null);
  startTrackingButton = null;
  stopTrackingButton.setOnClickListener(null);
  stopTrackingButton = null;
  ackButton.setOnClickListener(null);
  ackButton = null;
  nackButton.setOnClickListener(null);
  nackButton = null;

  // The base unbind runs last, the reverse of the constructor's order.
  super.unbind();
 }
}
