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

import h.c.b;
import h.c.d;

import java.util.Objects;

import l.c.h_2;
import l.c.m_2;
import l.c.r.b.a;
import l.c.u.c;

/**
 * Binds the nickname field and the confirm button to NicknameActivity. The confirm click validates
 * the nickname and starts the update request.
 */
public class NicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
  public NicknameActivity target;

  public View confirmButton;

  @UiThread
  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.inputNickname = d.c(source, R.id.input_nickname, "field 'inputNickname'", TextInputLayout.class);
    View view;
    view = d.a(source, R.id.btn_confirm, "method 'onConfirmClick'");
    confirmButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        // The sound plays on every confirm, even when the nickname is rejected.
        target.soundPlayer.play(R.raw.swoosh_swipe_effect);
        Editable nickname = Objects.requireNonNull(target.inputNickname.getEditText()).getText();
        // The minimum length is 3 characters: "ab" shows the field error and "abc" is sent. No
        // upper bound is checked here.
        if(nickname.length() >= 3){
          SignInPresenterImpl presenter = target.presenter;
          // The request's result, errors and completion all go to the presenter. The activity
          // itself only checks the length.
          presenter.addDisposable(presenter.apiClient.updateNickname(new UpdateNicknameRequest(nickname.toString())).b(l.c.x.a.c).a(a.a())
                  .a((m_2<Object, Object>) upstream -> {
                    return presenter.transform(upstream);
                  }).c(result -> presenter.handleResult(result)).a((c<h_2>) event -> {
                    presenter.onStreamEvent(event);
                  }).a((c<SignInUpResponse>) response -> presenter.onNicknameUpdated(response), (c<Throwable>) error -> presenter.onError(error), () -> presenter.onCompleted()));
        } else {
          // This uses the same error string as the email login field.
          target.inputNickname.setError(target.getString(R.string.login_with_email_error_incorrect_field));
        }
      }
    });
  }

  @Override
  public void unbind() {
    NicknameActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      this.target = null;

      target.inputNickname = null;

      confirmButton.setOnClickListener(null);
      confirmButton = null;

      super.unbind();
    }
  }
}
