/*
 * Binds the e-mail screen's views and wires its back and start buttons. The start handler plays a
 * sound, validates the e-mail and password, and sends a sign-in request through the activity's
 * presenter when both pass. A failed sign-in goes to the presenter's handleSignUpError, whose
 * stream replaces the request. The result then passes through network error handling on the main
 * thread before success or error reach the presenter. unbind detaches both click listeners, clears
 * every bound field, and throws if called twice.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.auth.signup.SignUpPresenterImpl;

import java.util.Objects;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class EmailLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EmailLoginActivity target;

  public View viewBack;

  public View viewStart;

  public EmailLoginActivity_ViewBinding(final EmailLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // Debounced listeners drop rapid repeated taps.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Behaves like the system back key, which finishes this activity.
        target.onBackPressed();
      }
    });
    viewStart = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartClick'");
    viewStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Stays false unless both checks pass. For example, a well-formed e-mail with a
        // 7-character password shows only the password error and sends nothing.
        boolean validInput = false;

        target.soundPlayer.play(R.raw.swoosh_swipe_effect);

        Editable email = Objects.requireNonNull(target.inputEmail.getEditText()).getText();
        Editable password = Objects.requireNonNull(target.inputPassword.getEditText()).getText();
        // The password is only checked once the e-mail is valid
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
          // Requires at least 8 characters; isEmpty also treats null text as empty.
          if (!TextUtils.isEmpty(password) && password.length() >= 8) {
            validInput = true;
          } else {
            target.showPasswordError();
          }
        } else {
          target.showEmailError();
        }

        if (!validInput) {
          return;
        }

        SignUpPresenterImpl presenter = target.presenter;
        // Copies the text out so the request and the resume function use the values as they were
        // at the tap.
        String emailValue = email.toString();
        String passwordValue = password.toString();
        // Only the request is moved to io. onErrorResumeNext sits before observeOn, so
        // handleSignUpError runs on the thread that emitted the error.
        Observable request = presenter.apiService.signIn(new SignInRequest(emailValue, passwordValue, FirebaseInstanceId.getInstance().getToken())).subscribeOn(Schedulers.io());
        // On a failed sign-in, handleSignUpError receives the same email and password
        // together with the error.
        Function resumeFunction = (Function<Throwable, ObservableSource>) error -> presenter.handleSignUpError(emailValue, passwordValue, error);
        // handleNetworkError sees only errors that remain after the resume. showLoading receives
        // the disposable, and every notification goes to onRequestEvent before onSignUpSuccess or
        // onSignUpError.
        presenter.addDisposable(request.onErrorResumeNext(resumeFunction).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose((ObservableTransformer<Object, Object>) upstream -> {
          return presenter.handleNetworkError(upstream);
        }).doOnSubscribe(disposable -> presenter.showLoading((io.reactivex.disposables.Disposable) disposable)).doOnEach((Consumer<Notification>) notification -> {
          presenter.onRequestEvent(notification);
        }).subscribe(response -> presenter.onSignUpSuccess((SignInUpResponse) response), error -> presenter.onSignUpError((Throwable) error)));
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

    // Removing the listeners stops the views calling into the activity after the bindings are
    // cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStart.setOnClickListener(null);
    viewStart = null;

    super.unbind();
  }
}
