/*
 * Wires AttachTargetActivity to its layout through ButterKnife. The constructor fills four view
 * fields and attaches debouncing click listeners to Next and back. unbind clears those fields and
 * listeners, and it throws IllegalStateException if it is called a second time.
 */
package com.pelbelia.plinkit.ui.attach;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttachTargetActivity_ViewBinding extends BaseActivity_ViewBinding {
 public AttachTargetActivity activity;
 public View nextButton;
 public View backButton;

 public AttachTargetActivity_ViewBinding(final AttachTargetActivity activity, View source) {
  super(activity, source);

  this.activity = activity;

  activity.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field \'playerView\'", PlayerView.class);
  activity.notConnected = Utils.findRequiredViewAsType(source, R.id.not_connected, "field \'notConnected\'", LinearLayout.class);
  activity.connected = Utils.findRequiredViewAsType(source, R.id.connected, "field \'connected\'", LinearLayout.class);
  // btn_next is both a field and a click target, so it is looked up once and then cast into the
  // field.
  View btnNext = Utils.findRequiredView(source, R.id.btn_next, "field \'btnNext\' and method \'onNextClick\'");
  activity.btnNext = Utils.castView(btnNext, R.id.btn_next, "field \'btnNext\'", AppCompatButton.class);
  this.nextButton = btnNext;
  btnNext.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onNextClick();
   }
  });
  // The back view gets a listener only; the activity has no field for it.
  View backButton = Utils.findRequiredView(source, R.id.iv_back, "method \'onBackClick\'");
  this.backButton = backButton;
  backButton.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View clicked) {
    activity.onBackClick();
   }
  });
 }

 @Override
 public void unbind() {
  AttachTargetActivity activity = this.activity;
  if (activity == null) {
   throw new IllegalStateException("Bindings already cleared.");
  }

  this.activity = null;

  activity.playerView = null;
  activity.notConnected = null;
  activity.connected = null;
  activity.btnNext = null;

  // Listeners are detached so the views cannot call into the activity after unbind.
  nextButton.setOnClickListener(null);
  nextButton = null;
  backButton.setOnClickListener(null);
  backButton = null;

  super.unbind();
 }
}
