package com.pelbelia.plinkit.ui.login.email;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.request.auth.SignInRequest;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;

import h.c.b;

import app.auth.signup.SignUpPresenterImpl;

import java.util.Objects;

import l.c.h_2;
import l.c.i_2;
import l.c.l_2;
import l.c.m_2;
import l.c.u.c;
import l.c.u.d;
import l.c.v.e.d.p_2;
import l.c.x.a;

public class EmailLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EmailLoginActivity target;

  public View viewBack;

  public View viewStart;

  public EmailLoginActivity_ViewBinding(final EmailLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputEmail = h.c.d.c(source, R.id.input_email, "field 'inputEmail'", TextInputLayout.class);
    target.inputPassword = h.c.d.c(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
    // The back icon goes through onBackPressed, so it behaves the same as the system back key.
    viewBack = h.c.d.a(source, R.id.iv_back, "method 'onBackClick'");
    viewBack.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.onBackPressed();
      }
    });
    viewStart = h.c.d.a(source, R.id.btn_start, "method 'onStartClick'");
    viewStart.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        boolean validInput = false;

        // The sound plays on every tap, even when the input is then rejected.
        target.soundPlayer.play(R.raw.swoosh_swipe_effect);

        Editable email = Objects.requireNonNull(target.inputEmail.getEditText()).getText();
        Editable password = Objects.requireNonNull(target.inputPassword.getEditText()).getText();
        // The password is only checked once the e-mail is valid
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
          // The password needs at least 8 characters, so "abcdefg" (7) is rejected. Only one error
          // is shown per tap: a bad email hides any password problem.
          if (!TextUtils.isEmpty(password) && password.length() >= 8) {
            validInput = true;
          } else {
            target.showPasswordError();
          }
        } else {
          target.showEmailError();
        }

        // Nothing is sent unless both checks passed.
        if (!validInput) {
          return;
        }

        SignUpPresenterImpl presenter = target.presenter;
        // The text is copied into immutable strings, so the request and the error handler keep the
        // values as typed even if the fields change later.
        String emailValue = email.toString();
        String passwordValue = password.toString();
        i_2 request = presenter.authApi.signIn(new SignInRequest(emailValue, passwordValue, FirebaseInstanceId.i().a())).b(a.c);
        // On a failed sign-in, resumeAfterSignInError receives the same email and password
        // together with the error.
        d resumeFunction = (d<Throwable, l_2>) error -> presenter.resumeAfterSignInError(emailValue, passwordValue, error);
        l.c.v.b.b.a(resumeFunction, "resumeFunction is null");
        presenter.addDisposable(new p_2(request, resumeFunction, false).a(l.c.r.b.a.a()).a((m_2<Object, Object>) upstream -> {
          return presenter.transformRequest(upstream);
        }).c(disposable -> presenter.onSignInStarted((l.c.s.c) disposable)).a((c<h_2>) notification -> {
          presenter.onSignInEvent(notification);
        }).a(response -> presenter.onSignInSuccess((SignInUpResponse) response), error -> presenter.onSignInError((Throwable) error)));
      }
    });
  }

  @Override
  public void unbind() {
    EmailLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEmail = null;
    target.inputPassword = null;

    // Listeners are removed before the views are dropped, so the views no longer point back at
    // this binding's target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStart.setOnClickListener(null);
    viewStart = null;

    super.unbind();
  }
}
