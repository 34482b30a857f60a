/*
 * Sign-up view callbacks: open home, suggest a nickname, flag password.
 */
package app.auth.signup;

import app.ui.base.MvpView;

public interface SignUpView extends MvpView {

    void openHome();

    void showSuggestedNickname(String suggestedNickname);

    void showPasswordError();
}
