/*
 * Binds LoginFragment's views. It looks up the logo and four login buttons in the inflated layout,
 * stores the logo in the fragment and gives each button a debouncing click listener. The two
 * social buttons forward to onSocialLoginClick. The email and guest listeners play the swoosh
 * sound and then call the fragment's listener directly. unbind undoes this once, clearing
 * listeners and references.
 */
package com.pelbelia.plinkit.ui.login.login;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  public LoginFragment target;

  public View facebookLoginButton;

  public View googleLoginButton;

  public View emailLoginButton;

  public View guestLoginButton;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails if the id is absent, so every id looked up here must exist in
    // fragment_login.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_facebook_login, "method 'onSocialLoginClick'");
    facebookLoginButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap triggers one login choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSocialLoginClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google_login, "method 'onSocialLoginClick'");
    googleLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSocialLoginClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_email_login, "method 'onEmailLoginClick'");
    emailLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Same order as onSocialLoginClick: the sound first, then the listener only if one is set.
        target.soundPlayer.play(R.raw.swoosh_swipe_effect);
        if(target.listener != null) {
          target.listener.onEmailLoginSelected();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guest_login, "method 'onGuestLoginClick'");
    guestLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.soundPlayer.play(R.raw.swoosh_swipe_effect);
        if(target.listener != null) {
          target.listener.onGuestLoginSelected();
        }
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      this.target = null;

      target.logo = null;

      // Removing each listener drops the anonymous class's reference to the fragment, which the
      // button would otherwise keep.
      facebookLoginButton.setOnClickListener(null);
      facebookLoginButton = null;
      googleLoginButton.setOnClickListener(null);
      googleLoginButton = null;
      emailLoginButton.setOnClickListener(null);
      emailLoginButton = null;
      guestLoginButton.setOnClickListener(null);
      guestLoginButton = null;

      // The base binding is cleared last, after this class's own references.
      super.unbind();
    }
  }
}
