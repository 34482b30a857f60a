package app.ui.base;

import app.util.UserAccountManager;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.data.local.repositories.leaderboard.LeaderBoardRepository;
import com.pelbelia.plinkit.data.network.ApiService;

import java.net.UnknownHostException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import retrofit2.HttpException;

/**
 * Holds the view and collects subscriptions in disposables. It provides logout and network-error
 * handling shared by presenters.
 */
public class BasePresenter<V extends MvpView> implements PresenterContract<V> {


    public V view;
    public LeaderBoardRepository leaderBoardRepository;
    public CompositeDisposable disposables = new CompositeDisposable();
    public UserAccountManager accountManager;
    public final PublishSubject<Object> retrySubject = PublishSubject.create();
    public ApiService apiService;

    public V getMvpView() {
        return view;
    }


    public void logout() {

        // Errors from the local delete are only printed and do not stop the remote logout.
        addDisposable(leaderBoardRepository.deleteAll().subscribe(NoOpAction.INSTANCE, Throwable::printStackTrace));

        Completable logoutRequest = apiService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The view shows progress when the request is subscribed.
        Consumer onSubscribe = (Consumer<Disposable>) disposable -> view.showLoading();

        // Clear the local account data once the logout request has terminated
        Action onFinally = () -> {
            view.hideLoading();
            PreferencesProvider.getPreferences().edit().clear().apply();
            accountManager.preferences.putBoolean("should_show_tutorial", false);
            accountManager.account = null;
            view.onLoggedOut();
        };

        addDisposable(
                logoutRequest.doOnSubscribe(onSubscribe).doFinally(onFinally)
                        .subscribe(EmptyCompletion.INSTANCE,
                                IgnoreErrorConsumer.INSTANCE)
        );
    }

    public void addDisposable(Disposable disposable) {
        // The container is replaced when its disposed flag is set, so later additions go into a fresh
        // one.
        if (this.disposables.isDisposed())
            this.disposables = new CompositeDisposable();

        this.disposables.add(disposable);
    }

    public <T> ObservableSource<T> handleNetworkError(Observable<T> upstream) {

        // For UnknownHostException, the handler hides loading and shows the network dialog, then
        // retries after retrySubject emits. A 401 shows the error dialog. All other errors are
        // re-emitted unchanged.
        Function<Observable<Throwable>, ObservableSource<?>> handler = errors -> errors
                .flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                    if (throwable instanceof UnknownHostException) {
                        view.hideLoading();
                        view.showNetworkError(this);
                        // Retry once the retry subject emits
                        return Observable.zip(Observable.just(throwable), retrySubject, ThrowableIdentity.INSTANCE);
                    }
                    // HTTP 401: show the error dialog
                    else if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                        view.showUnauthorizedError(this);
                    }
                    return Observable.error(throwable);
                });
        return upstream.retryWhen(handler);

    }
}
