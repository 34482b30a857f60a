/*
 * Binds the retry button of ChangeKitDialog and attaches click handlers to it and to the
 * new-connection button. Both handlers play a swoosh, then reach the home activity through the
 * dialog's listener cast to HomeActivity.ChangeKitCallback. Retry rescans and leaves the dialog
 * open. New connection closes the dialog, clears retryPending, disconnects the service and calls
 * openConnection().
 */
package com.pelbelia.plinkit.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.home.HomeActivity;

public class ChangeKitDialog_ViewBinding implements Unbinder {
  public ChangeKitDialog target;

  public View retryView;

  public View newConnectView;

  public ChangeKitDialog_ViewBinding(final ChangeKitDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnRetry field and the click handler. castView throws if the view
    // is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onRetryClick'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The sound plays before the listener check, so it plays even when nothing else happens.
        target.soundEffects.play(R.raw.swoosh_swipe_effect);
        ChangeKitDialog.ChangeKitListener listener = target.listener;
        // Retry keeps the dialog open. It disables the retry button and sets retryPending before
        // rescanning with 3, 2000 and 2000. Without a listener only the sound plays.
        if (listener != null) {
          ((HomeActivity.ChangeKitCallback) listener).homeActivity
              .kitDialog.btnRetry.setEnabled(false);
          ((HomeActivity.ChangeKitCallback) listener).homeActivity
              .retryPending = true;
          ((HomeActivity.ChangeKitCallback) listener).homeActivity.service.startRepeatingScan(3, 2 * 1000, 2 * 1000);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_connect, "method 'onNewConnectClick'");
    newConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundEffects.play(R.raw.swoosh_swipe_effect);
        // The dialog is dismissed before the listener check, so it closes even without a listener.
        // retryPending ends false here, the opposite of what retry leaves.
        target.dismiss();
        ChangeKitDialog.ChangeKitListener listener = target.listener;
        // The listener must be a ChangeKitCallback, or these casts throw.
        if (listener != null) {
          ((HomeActivity.ChangeKitCallback) listener).homeActivity
              .retryPending = false;
          ((HomeActivity.ChangeKitCallback) listener).homeActivity.service.disconnect();
          ((HomeActivity.ChangeKitCallback) listener).homeActivity.openConnection();
        }
      }
    });
  }

  @Override
  public void unbind() {
    ChangeKitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;

    // Removing both click listeners means the views no longer refer to the dialog.
    retryView.setOnClickListener(null);
    retryView = null;
    newConnectView.setOnClickListener(null);
    newConnectView = null;
  }
}
