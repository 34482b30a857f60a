/*
 * View callbacks for the auth flow; AuthPresenterImpl calls openHome and showSuggestedNickname.
 */
package app.ui.auth;

import app.ui.base.MvpView;

public interface AuthView extends MvpView {
    void showTutorial();
    void showLogin();
    void openHome();
    void showSuggestedNickname(String suggestedNickname);
}
