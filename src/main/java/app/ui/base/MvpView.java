/*
 * Calls a presenter makes on its screen: context, messages, loading state, logout notice, and
 * network or unauthorized prompts that take the presenter.
 */
package app.ui.base;

import android.content.Context;

public interface MvpView {
    Context getViewContext();

    void showMessage(String message);

    void hideLoading();

    void showMessageRes(int messageRes);

    void onLoggedOut();

    void showLoading();

    void showNetworkError(PresenterContract presenter);

    void showUnauthorizedError(PresenterContract presenter);
}
