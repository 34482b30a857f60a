/*
 * Binds NicknameActivity's nickname field and confirm button. A confirm click plays the swoosh
 * sound, then either shows an error for a nickname under three characters or sends an update
 * request through the activity's presenter. The request runs on the io scheduler and delivers on
 * the main thread. It passes through the presenter's network error handling, loading and per-event
 * hooks, and ends in saveToken, showError or onSignInComplete.
 */
package com.pelbelia.plinkit.ui.login.nickname;

import android.text.Editable;
import android.view.View;

import androidx.annotation.UiThread;

import com.google.android.material.textfield.TextInputLayout;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.request.UpdateNicknameRequest;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;
import com.pelbelia.plinkit.ui.base.BaseActivity_ViewBinding;

import app.auth.signin.SignInPresenterImpl;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.Objects;

import io.reactivex.Notification;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class NicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
  public NicknameActivity target;

  public View confirmButton;

  @UiThread
  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputNickname = Utils.findRequiredViewAsType(source, R.id.input_nickname, "field 'inputNickname'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.soundPlayer.play(R.raw.swoosh_swipe_effect);
        Editable nickname = Objects.requireNonNull(target.inputNickname.getEditText()).getText();
        // Counts raw characters with no trimming. "ab" is 2 and shows the error, while "abc" and
        // even "  a" are 3 and are submitted.
        if(nickname.length() >= 3){
          SignInPresenterImpl presenter = target.presenter;
          // The subscription goes to the presenter's addDisposable. Because observeOn comes before
          // the error handling, the presenter hooks and the three subscribe callbacks all run on
          // the main thread.
          presenter.addDisposable(presenter.apiService.updateNickname(new UpdateNicknameRequest(nickname.toString())).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .compose((ObservableTransformer<Object, Object>) upstream -> {
                    return presenter.handleNetworkError(upstream);
                  }).doOnSubscribe(result -> presenter.showLoading(result)).doOnEach((Consumer<Notification>) event -> {
                    presenter.onRequestEvent(event);
                  }).subscribe(response -> presenter.saveToken((SignInUpResponse) response), error -> presenter.showError(error), () -> presenter.onSignInComplete()));
        } else {
          // The error stays until the watcher from NicknameActivity.onCreate clears it on the next
          // edit.
          target.inputNickname.setError(target.getString(R.string.login_with_email_error_incorrect_field));
        }
      }
    });
  }

  @Override
  public void unbind() {
    NicknameActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      this.target = null;

      target.inputNickname = null;

      confirmButton.setOnClickListener(null);
      confirmButton = null;

      super.unbind();
    }
  }
}
