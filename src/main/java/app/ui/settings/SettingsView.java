package app.ui.settings;

import app.ui.base.MvpView;

public interface SettingsView extends MvpView {
    void openNicknameScreen(String suggestedNickname);

    void openHomeScreen();

    /**
     * SettingsPresenter calls it when no account is held.
     */
    void openLoginScreen();
}
