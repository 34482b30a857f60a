package ui.profile;

import app.ui.base.MvpView;

public interface ProfileScreenView extends MvpView {
    /**
     * ProfilePresenter passes both values as read from LeaderBoardUser, without checks.
     */
    void showProfile(String nickname, String pictureUrl);
}
