/*
 * Asks the user for a nickname before the home screen. createIntent packs a suggested nickname,
 * and onCreate puts it into the text field with the cursor at the end. Any edit to the field
 * clears a shown error. initComponent takes the sound player, account manager, API service and
 * leaderboard repository from the app component and wires them into a SignInPresenterImpl whose
 * view is this activity. NicknameActivity_ViewBinding validates and submits the nickname through
 * that presenter.
 */
package com.pelbelia.plinkit.ui.login.nickname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.login.email.EmailLoginActivity;

import app.di.AppComponentImpl;
import app.auth.signin.SignInPresenterImpl;
import app.auth.signin.SignInView;
import app.util.UserAccountManager;

import java.util.Objects;

public class NicknameActivity extends BaseActivity implements SignInView {

    @BindView(R.id.input_nickname) public TextInputLayout inputNickname;

    /**
     * Built in initComponent. The confirm handler reads its apiService and its loading, error and
     * token hooks.
     */
    public SignInPresenterImpl<NicknameActivity> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initComponent() {
        final AppComponentImpl appComponent = (AppComponentImpl) getAppComponent();
        soundPlayer = appComponent.audioPlaybackManagerProvider.get();
        final UserAccountManager userAccountManager = appComponent.userAccountManagerProvider.get();
        final ApiService apiService = appComponent.apiServiceProvider.get();
        presenter = new SignInPresenterImpl<>(userAccountManager, apiService);
        presenter.apiService = appComponent.apiServiceProvider.get();
        presenter.accountManager = appComponent.userAccountManagerProvider.get();
        presenter.leaderBoardRepository = appComponent.leaderBoardRepositoryProvider.get();
        // Linking the view lets the presenter reach this activity's SignInView methods, such as
        // navigateToMain.
        presenter.view = this;
    }

    @Override
    public void navigateToMain() {
        // Starts the home screen and leaves this activity unfinished.
        startActivity(HomeActivity.newIntent(this));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull fails at once if the TextInputLayout holds no EditText. The watcher
        // removes the length error as soon as the text changes.
        Objects.requireNonNull(inputNickname.getEditText()).addTextChangedListener(new EmailLoginActivity.ErrorClearingWatcher() { @Override public void afterTextChanged(Editable charSequence) {
            inputNickname.setError(null);
        }});

        if(getIntent() != null) {
            final String suggestedNickname = getIntent().getExtras().getString("ARG_SUGGESTED_NICKNAME");
            inputNickname.getEditText().setText(suggestedNickname);
            // A selection at the string length puts the cursor after the suggested text, for
            // example at 5 for "alice".
            inputNickname.getEditText().setSelection(suggestedNickname.length());
        }
    }

    public static Intent createIntent(final Context context, String suggestedNickname){
        Intent intent = new Intent(context, NicknameActivity.class);
        final Bundle args = new Bundle(1);
        args.putString("ARG_SUGGESTED_NICKNAME", suggestedNickname);
        intent.putExtras(args);
        // CLEAR_TASK with NEW_TASK empties the existing task first, so this screen becomes its
        // root and back does not return to the activity that started it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

}
