/*
 * Screen for signing in with an e-mail and password. initComponent builds a sign-up presenter
 * whose view is this activity. The start button handler in the view binding validates both fields,
 * sends the request through that presenter, and marks bad input with showEmailError or
 * showPasswordError. Each field's error is cleared as soon as its text changes.
 */
package com.pelbelia.plinkit.ui.login.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.login.nickname.NicknameActivity;

import app.prefs.PreferenceStore;
import app.di.AppComponentImpl;
import app.ui.auth.AuthRouter;
import app.auth.signup.SignUpPresenterImpl;
import app.auth.signup.SignUpView;
import app.util.UserAccountManager;

import java.util.Objects;

public class EmailLoginActivity extends BaseActivity implements SignUpView, AuthRouter {

    public static Intent createIntent(Context context) {
        // A plain intent with no extras or flags, unlike LoginActivity's, which clears the task.
        return new Intent(context, EmailLoginActivity.class);
    }

    @BindView(R.id.input_email)
    public TextInputLayout inputEmail;
    @BindView(R.id.input_password)
    public TextInputLayout inputPassword;

    public SignUpPresenterImpl<EmailLoginActivity> presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clear a field's error as soon as its text changes
        Objects.requireNonNull(inputEmail.getEditText()).addTextChangedListener(new ErrorClearingWatcher() { @Override public void afterTextChanged(Editable sequence) {
            inputEmail.setError(null);
        }});

        Objects.requireNonNull(inputPassword.getEditText()).addTextChangedListener(new ErrorClearingWatcher() { @Override public void afterTextChanged(Editable sequence) {
            inputPassword.setError(null);
        }});
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_login;
    }

    @Override
    public void initComponent() {
        AppComponentImpl appComponent = (AppComponentImpl) getAppComponent();

        soundPlayer = appComponent.audioPlaybackManagerProvider.get();

        UserAccountManager userAccountManager = appComponent.userAccountManagerProvider.get();
        ApiService service = appComponent.apiServiceProvider.get();
        PreferenceStore preferenceStore = appComponent.preferenceStoreProvider.get();
        // Wired the same way as LoginActivity's presenter: dependencies go into the constructor,
        // then the same fields are assigned from the component's providers.
        SignUpPresenterImpl<EmailLoginActivity> signUpPresenter = new SignUpPresenterImpl<>(
                userAccountManager,
                service,
                preferenceStore);
        signUpPresenter.apiService = appComponent.apiServiceProvider.get();
        signUpPresenter.accountManager = appComponent.userAccountManagerProvider.get();
        signUpPresenter.leaderBoardRepository = appComponent.leaderBoardRepositoryProvider.get();
        presenter = signUpPresenter;
        signUpPresenter.view = this;
    }

    @Override
    public void openHome() {
        // openHome and showSuggestedNickname start the screen that follows a successful sign-in.
        startActivity(HomeActivity.newIntent(this));
    }

    @Override
    public void showSuggestedNickname(String nickname) {
        startActivity(NicknameActivity.createIntent(this, nickname));
    }

    @Override
    public void showEmailError() {
        // A non-null error shows the message under the field until the text watcher clears it.
        inputEmail.setError(getString(R.string.login_with_email_error_wrong_format));
    }

    @Override
    public void showPasswordError() {
        inputPassword.setError(getString(R.string.login_with_email_error_incorrect_field));
    }

    /**
     * Text watcher whose only step is afterTextChanged; the other two do nothing.
     */
    public abstract static class ErrorClearingWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }
}
