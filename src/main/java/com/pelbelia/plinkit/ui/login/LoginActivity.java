/*
 * Hosts the login flow: a tutorial fragment on first launch, then a login fragment that offers
 * guest, social and e-mail sign-in. initComponent builds the auth presenter and sets its view to
 * this activity. onCreate reads presenter.view after super.onCreate, so the presenter must already
 * be built by then. Guest and social sign-ins are RxJava requests built here on the presenter's
 * apiService: they run on the io scheduler, are observed on the main thread, pass through the
 * presenter's network error handling and join its disposables. openHome and showSuggestedNickname
 * start the next screens.
 */
package com.pelbelia.plinkit.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.request.auth.SignInRequest;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.dialog.base.AppDialog;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.login.email.EmailLoginActivity;
import com.pelbelia.plinkit.ui.login.login.LoginFragment;
import com.pelbelia.plinkit.ui.login.nickname.NicknameActivity;
import com.pelbelia.plinkit.ui.login.tutorial.TutorialFragment;

import app.prefs.PreferenceStore;
import app.di.AppComponentImpl;
import app.ui.auth.AuthPresenterImpl;
import app.ui.auth.AuthView;
import app.auth.social.FacebookLoginProvider;
import app.auth.social.GoogleLoginProvider;
import app.auth.social.LoginProvider;
import app.dialog.info.ExitDialog;
import app.dialog.info.RetryDialog;
import app.util.UserAccountManager;

import io.reactivex.Notification;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity implements AuthView,
        LoginProvider.LoginListener,
        TutorialFragment.TutorialFinishListener,
        LoginFragment.LoginFragmentListener {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so this activity becomes its
        // only screen and back cannot reach earlier ones.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        return intent;
    }

    /**
     * Built in initComponent, with its view pointing back at this activity.
     */
    public AuthPresenterImpl<LoginActivity> presenter;
    /**
     * Provider of the social sign-in in progress. onSocialLoginSelected sets it; activity results
     * are routed to it, and its type picks the error dialog.
     */
    public LoginProvider socialSignIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tutorial is shown until it has been finished once
        // The default of true makes a first launch show the tutorial. onTutorialFinished stores
        // false under the same key.
        if (PreferencesProvider.getPreferences().getBoolean("should_show_tutorial", true)) {
            // presenter.view is this activity, so this lands in showTutorial or showLogin below.
            presenter.view.showTutorial();
        } else {
            presenter.view.showLogin();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        // Back always closes this screen, whatever fragment it is showing.
        finish();
    }

    @Override
    public void initComponent() {
        AppComponentImpl appComponent = (AppComponentImpl) getAppComponent();

        soundPlayer = appComponent.audioPlaybackManagerProvider.get();

        UserAccountManager userAccountManager = appComponent.userAccountManagerProvider.get();
        ApiService service = appComponent.apiServiceProvider.get();
        PreferenceStore preferenceStore = appComponent.preferenceStoreProvider.get();
        // The three dependencies go into the constructor; apiService, accountManager and
        // leaderBoardRepository are then also assigned from the same providers.
        AuthPresenterImpl<LoginActivity> authPresenter = new AuthPresenterImpl<>(
                userAccountManager,
                service,
                preferenceStore);
        authPresenter.apiService = appComponent.apiServiceProvider.get();
        authPresenter.accountManager = appComponent.userAccountManagerProvider.get();
        authPresenter.leaderBoardRepository = appComponent.leaderBoardRepositoryProvider.get();
        presenter = authPresenter;
        authPresenter.view = this;
    }

    @Override
    public void openHome() {
        startActivity(HomeActivity.newIntent(this));
    }

    @Override
    public void showLogin() {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        // Shows the logo when login is the first screen; after the tutorial the flag is false.
        bundle.putBoolean("ARG_SHOW_LOGO", true);
        fragment.setArguments(bundle);
        // Set directly on new fragments; onAttachFragment restores it for fragments recreated by
        // the system.
        fragment.listener = this;
        addFragment(
                fragment,
                R.id.fragments_container,
                LoginFragment.class.getSimpleName());
    }

    @Override
    public void showTutorial() {
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(new Bundle());
        fragment.listener = this;
        addFragment(
                fragment,
                R.id.fragments_container,
                TutorialFragment.class.getSimpleName());
    }

    @Override
    public void showSuggestedNickname(String nickname) {
        Intent intent = NicknameActivity.createIntent(this, nickname);
        startActivity(intent);
    }

    /**
     * Fragments restored after re-creation get their listener back here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof TutorialFragment) ((TutorialFragment) fragment).listener = this;
        if (fragment instanceof LoginFragment) ((LoginFragment) fragment).listener = this;
    }

    @Override
    public void onTutorialFinished() {
        // Stores false so the next onCreate goes straight to login, then swaps the tutorial for a
        // login fragment without the logo.
        presenter.preferenceStore.putBoolean("should_show_tutorial", false);
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("ARG_SHOW_LOGO", false);
        fragment.setArguments(bundle);
        fragment.listener = this;
        replaceFragment(
                fragment,
                R.id.fragments_container,
                LoginFragment.class.getSimpleName());
    }

    @Override
    public void onGuestLoginSelected() {
        AuthPresenterImpl authPresenter = this.presenter;
        // Sends the Firebase instance token with the guest request. handleNetworkError is applied
        // before doOnSubscribe and doOnEach, so onLoadingStarted and onRequestEvent see the stream
        // after error handling. Success goes to onSignInSuccess and errors go to onError.
        authPresenter.addDisposable(authPresenter.apiService.guestSignIn(new SignInRequest(FirebaseInstanceId.getInstance().getToken()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose((ObservableTransformer<Object, Object>) upstream -> {
                    return authPresenter.handleNetworkError(upstream);
                }).doOnSubscribe(disposable -> authPresenter.onLoadingStarted(disposable)).doOnEach((Consumer<Notification>) notification -> {
                    authPresenter.onRequestEvent(notification);
                }).subscribe(response -> authPresenter.onSignInSuccess((SignInUpResponse) response),
                        error -> authPresenter.onError(error)));
    }

    @Override
    public void onSocialLoginSelected(String providerName) {
        socialSignIn = null;

        // Provider names are matched exactly and are case-sensitive.
        if (providerName.equals("FACEBOOK")) {
            socialSignIn = new FacebookLoginProvider(this);
        } else if (providerName.equals("GOOGLE")) {
            socialSignIn = new GoogleLoginProvider(this);
        }

        // The provider reports back through onLoginSuccess, onLoginError or onLoginCancel on this
        // activity.
        socialSignIn.startLogin();
    }

    @Override
    public void onLoginSuccess(String token, String authPlatform) {
        AuthPresenterImpl authPresenter = this.presenter;
        String firebaseId = FirebaseInstanceId.getInstance().getToken();
        // authPlatform picks the endpoint: exactly FACEBOOK uses facebookSignIn, and any other
        // value uses googleSignIn. The provider token is sent as a Bearer value. Unlike guest
        // sign-in, progress goes to the presenter's social callbacks and success to
        // onSignInRouted.
        authPresenter.addDisposable((authPlatform.equals("FACEBOOK")
                ? authPresenter.apiService.facebookSignIn("Bearer " + token, new SignInRequest(firebaseId))
                : authPresenter.apiService.googleSignIn("Bearer " + token, new SignInRequest(firebaseId)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose((ObservableTransformer<Object, Object>) upstream -> {
                    return authPresenter.handleNetworkError(upstream);
                }).doOnSubscribe(disposable -> authPresenter.onSocialRequestStarted(disposable)).doOnEach((Consumer<Notification>) notification -> {
                    authPresenter.onSocialRequestEvent(notification);
                }).subscribe(response -> authPresenter.onSignInRouted((SignInUpResponse) response),
                        error -> authPresenter.onSocialRequestError(error)));
    }

    @Override
    public void onLoginError(String authPlatform) {
        // The dialog is chosen by the provider object's type, not by authPlatform, and nothing is
        // shown when no provider is set. Facebook errors get an ExitDialog and Google errors a
        // RetryDialog, each with its own image, title and description resources.
        AppDialog dialog = null;
        if (socialSignIn instanceof FacebookLoginProvider) {
            dialog = new ExitDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_IMAGE", R.drawable.ic_facebook_error);
            bundle.putInt("ARG_TITLE", R.string.error_facebook_title);
            bundle.putInt("ARG_DESCRIPTION", R.string.error_facebook_description);
            dialog.setArguments(bundle);
        } else if (socialSignIn instanceof GoogleLoginProvider) {
            dialog = new RetryDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_IMAGE", R.drawable.ic_google_error);
            bundle.putInt("ARG_TITLE", R.string.error_google_title);
            bundle.putInt("ARG_DESCRIPTION", R.string.error_google_description);
            dialog.setArguments(bundle);
        }
        if (dialog != null) {
            // The dialog class's simple name serves as the fragment tag.
            dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    @Override
    public void onLoginCancel() {
        showMessageRes(R.string.action_cancelled);
    }

    @Override
    public void onEmailLoginSelected() {
        startActivity(EmailLoginActivity.createIntent(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the social provider before the base class. socialSignIn is null when no
        // sign-in was started here, e.g. after the process was recreated during one.
        if (socialSignIn != null) {
            socialSignIn.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
