package com.pelbelia.plinkit.ui.splash;

import android.os.Bundle;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.ui.base.BaseActivity;
import com.pelbelia.plinkit.ui.home.HomeActivity;
import com.pelbelia.plinkit.ui.login.LoginActivity;
import com.pelbelia.plinkit.ui.login.nickname.NicknameActivity;

import app.prefs.PreferenceStore;
import app.di.AppComponentImpl;
import app.ui.settings.EmptyErrorConsumer;
import app.ui.settings.SettingsPresenter;
import app.ui.settings.SettingsView;
import app.util.UserAccountManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The splash screen starts a three-second timer whose tick goes to
 * SettingsPresenter.checkAccount. Navigation comes back through the open...Screen methods.
 */
public class SplashActivity extends BaseActivity implements SettingsView {

    public SettingsPresenter<SplashActivity> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initComponent() {
        // Dependencies are set on the presenter first, and the view is attached last.
        AppComponentImpl component = (AppComponentImpl) getAppComponent();
        soundPlayer = component.audioPlaybackManagerProvider.get();
        UserAccountManager userAccountManager = component.userAccountManagerProvider.get();
        PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
        SettingsPresenter<SplashActivity> presenter = new SettingsPresenter<>(userAccountManager, preferenceStore);
        presenter.apiService = component.apiServiceProvider.get();
        presenter.accountManager = component.userAccountManagerProvider.get();
        presenter.leaderBoardRepository = component.leaderBoardRepositoryProvider.get();
        this.presenter = presenter;
        presenter.view = this;
    }

    @Override
    public void openNicknameScreen(String suggestedNickname) {
        startActivity(NicknameActivity.createIntent(this, suggestedNickname));
    }

    @Override
    public void openHomeScreen() {
        startActivity(HomeActivity.newIntent(this));
    }

    @Override
    public void openLoginScreen() {
        startActivity(LoginActivity.createIntent(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter must already be assigned when super.onCreate returns, or the next call throws
        // NullPointerException. The timer is kept in the presenter's disposables, and its errors
        // go to EmptyErrorConsumer.INSTANCE instead of checkAccount.
        SettingsPresenter<SplashActivity> presenter = this.presenter;
        // Three-second timer whose tick is handed to the presenter
        presenter.addDisposable(Observable.timer(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> presenter.checkAccount(tick), EmptyErrorConsumer.INSTANCE));
    }
}
