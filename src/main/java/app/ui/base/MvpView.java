package app.ui.base;

import android.content.Context;

public interface MvpView {
    Context getViewContext();

    void showMessage(String message);

    void hideLoading();

    void showMessageRes(int messageRes);

    void onLogoutStarted();

    void showLoading();

    void attachView(PresenterContract presenter);

    void detachView(PresenterContract presenter);
}
