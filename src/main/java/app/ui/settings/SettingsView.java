package app.ui.settings;

import app.ui.base.MvpView;

public interface SettingsView extends MvpView {
    void showNicknameSuggestion(String name);

    void showAccountSetup();

    /**
     * Redeclared from MvpView. SettingsPresenter calls it when no account is held.
     */
    @Override
    void hideLoading();
}
