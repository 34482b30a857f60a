/*
 * Reacts to the events of a profile request for a ProfileScreenView. The loading indicator shows
 * on subscribe and hides on any event. On success, the nickname and picture address are shown. It
 * holds the ApiService but makes no call here; these methods only handle what they are given.
 */
package ui.profile;

import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.model.LeaderBoardUser;

import app.ui.base.BasePresenter;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

public class ProfilePresenter<V extends ProfileScreenView>
        extends BasePresenter<V> implements ProfilePresenterContract<V> {

    public ProfilePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Ignores the notification's kind, so the indicator hides after an item, an error or
     * completion alike.
     */
    public void onRequestEvent(Notification notification) {
        view.hideLoading();
    }

    /**
     * Called when the request is subscribed; the view shows its progress.
     */
    public void onLoadingStarted(Disposable disposable) {
        view.showLoading();
    }

    public void onProfileLoaded(LeaderBoardUser profile) {
        String nickname = profile.getNickname();
        String pictureUrl = profile.getPictureUrl();

        view.showProfile(nickname, pictureUrl);
    }
}
