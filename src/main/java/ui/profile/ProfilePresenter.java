package ui.profile;

import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.profile.ProfileResponse;

import app.ui.base.BasePresenter;

import l.c.s.c;

public class ProfilePresenter<V extends ProfileSubView>
        extends BasePresenter<V> implements ProfileView<V> {

    public ApiService apiService;

    public ProfilePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void onSubscribe(l.c.h_2 disposable) {
        view.showLoading();
    }

    /**
     * Any error delivered here starts logout on the view rather than showing a message.
     */
    public void onError(c throwable) {
        view.onLogoutStarted();
    }

    /**
     * Forwards the nickname and picture URL from the response to the view without checks.
     */
    public void onProfileLoaded(ProfileResponse profile) {
        String nickname = profile.getNickname();
        String pictureUrl = profile.getPictureUrl();

        view.showProfile(nickname, pictureUrl);
    }
}
