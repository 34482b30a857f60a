package app.ui.base;

import app.util.UserAccountManager;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.data.local.repositories.leaderboard.LeaderBoardRepository;
import com.pelbelia.plinkit.data.network.ApiService;

import java.net.UnknownHostException;

import l.c.i_2;
import l.c.u.c;
import l.c.u.d;
import l.c.v.e.a.f_2;
import l.c.v.e.d.r_2;

/**
 * Holds the view and collects subscriptions in disposables. It provides logout and network-error
 * handling shared by presenters.
 */
public class BasePresenter<V extends MvpView> implements PresenterContract<V> {


    public V view;
    public LeaderBoardRepository leaderBoardRepository;
    public l.c.s.b disposables = new l.c.s.b();
    public UserAccountManager preferences;
    public final l.c.y.a<Object> retrySubject = new l.c.y.a<>();
    public ApiService apiService;


    public void logout() {

        // Errors from the local delete are only printed and do not stop the remote logout.
        addDisposable(leaderBoardRepository.deleteAll().a(NoOpAction.INSTANCE, Throwable::printStackTrace));

        l.c.b logoutRequest = apiService.logout()
                .b(l.c.x.a.c)
                .a(l.c.r.b.a.a());
        // The view is told that logout started when the request is subscribed.
        c onSubscribe = (c<l.c.s.c>) disposable -> view.onLogoutStarted();
        c<Object> onError = l.c.v.b.a.c;
        l.c.u.a emptyAction = l.c.v.b.a.b_3;
        l.c.v.b.b.a(onSubscribe, "onSubscribe is null");
        l.c.v.b.b.a(onError, "onError is null");
        l.c.v.b.b.a(emptyAction, "onComplete is null");
        l.c.v.b.b.a(emptyAction, "onTerminate is null");
        l.c.v.b.b.a(emptyAction, "onAfterTerminate is null");
        l.c.v.b.b.a(emptyAction, "onDispose is null");
        f_2 peek = new f_2(logoutRequest, onSubscribe, onError, emptyAction, emptyAction, emptyAction, emptyAction);

        // Clear the local account data once the logout request has terminated
        l.c.u.a onFinally = () -> {
            view.showLoading();
            PreferencesProvider.getPreferences().edit().clear().apply();
            preferences.storage.putBoolean("should_show_tutorial", false);
            preferences.account = null;
            view.hideLoading();
        };
        l.c.v.b.b.a(onFinally, "onFinally is null");

        addDisposable(
                new l.c.v.e.a.b(peek, onFinally)
                        .a(EmptyCompletion.INSTANCE,
                                IgnoreErrorConsumer.INSTANCE)
        );
    }

    public void addDisposable(l.c.s.c disposable) {
        // The container is replaced when its c_3 flag is set, so later additions go into a fresh
        // one.
        if (this.disposables.c_3)
            this.disposables = new l.c.s.b();

        this.disposables.c(disposable);
    }

    public l.c.l_2 handleNetworkError(i_2 flowable) {

        // For UnknownHostException, the handler shows loading and reattaches the view, then
        // retries after retrySubject emits. A 401 detaches the view. All other errors are
        // re-emitted unchanged.
        d handler = (d<i_2, l.c.l_2>) errors -> errors
                .a((d<Throwable, l.c.l_2>) throwable -> {
                    if (throwable instanceof UnknownHostException) {
                        view.showLoading();
                        view.attachView(this);
                        // Retry once the retry subject emits
                        i_2 error = i_2.c(throwable);
                        l.c.v.b.b.a(retrySubject, "other is null");
                        return i_2.a(error, retrySubject, ThrowableIdentity.INSTANCE);
                    }
                    // HTTP 401: detach the view
                    else if (throwable instanceof r.h_2 && ((r.h_2) throwable).b == 401) {
                        view.detachView(this);
                    }
                    return i_2.b(throwable);
                });
        l.c.v.b.b.a(handler, "handler is null");
        return new r_2<>(flowable, handler);

    }
}
