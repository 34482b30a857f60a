package app.auth.signup;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.PasswordException;
import com.pelbelia.plinkit.data.network.request.auth.SignUpRequest;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;

import app.prefs.PreferenceStore;
import app.util.UserAccountManager;
import app.ui.base.BasePresenter;

import java.io.IOException;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Presenter that turns sign-up results and errors into view navigation or messages.
 */
public class SignUpPresenterImpl<V extends SignUpView> extends BasePresenter<V> implements SignUpPresenter<V> {

    public UserAccountManager session;
    public PreferenceStore preferenceStore;

    public SignUpPresenterImpl(UserAccountManager session, ApiService apiService, PreferenceStore preferences) {
        this.session = session;
        this.apiService = apiService;
        this.preferenceStore = preferences;
    }

    public void showLoading(io.reactivex.disposables.Disposable disposable) {
        view.showLoading();
    }

    public void onRequestEvent(io.reactivex.Notification notification) {
        view.hideLoading();
    }

    /**
     * A PasswordException marks the password field; any other error shows its localized message
     * instead.
     */
    public void onSignUpError(Throwable e) {
        if (e instanceof PasswordException) {
            view.showPasswordError();
        } else {
            view.showMessage(e.getLocalizedMessage());
        }
    }

    /**
     * Maps an error to the next step. A 401 whose body contains "WrongPassword" becomes a
     * PasswordException. Any other 401 signs up with the same email and password. Every other
     * error is re-emitted unchanged.
     */
    public ObservableSource handleSignUpError(String email, String password, Throwable error) throws IOException {
        if (error instanceof HttpException) {
            Response http = ((HttpException) error).response();
            int code = http.code();

            // Only status 401 is examined; all other codes fall through to re-emitting the
            // original error.
            if (code == 401) {
                // read the whole error body as text
                ResponseBody errorBody = http.errorBody();
                // The body source is closed even when reading it throws.
                String response = errorBody.string();

                // The body is matched as plain text, so any 401 body that contains "WrongPassword"
                // counts as a wrong password.
                if (response.contains("WrongPassword")) {
                    return Observable.error(new PasswordException(response));
                }

                // unknown account: sign up; its response goes on to onSignUpSuccess on the main thread
                Observable<SignInUpResponse> signUp = apiService.signUp(new SignUpRequest(email, password));
                io.reactivex.functions.Consumer<Throwable> onError = e -> view.showMessageRes(R.string.error_server);
                return signUp.observeOn(AndroidSchedulers.mainThread()).doOnError(onError);
            }
        }

        return Observable.error(error);
    }

    /**
     * Saves the token and the suggested nickname, then reads the scope from session.account to
     * choose the next screen.
     */
    public final void onSignUpSuccess(SignInUpResponse response) {
        session.saveToken(response.getToken());

        preferenceStore.putString("user_suggested_nickname", response.getSuggestedNickname());

        // Scopes other than "default" and "nickname" leave the view where it is.
        switch (session.account.getScope()) {
            case "default":
                view.openHome();
                break;
            case "nickname":
                view.showSuggestedNickname(response.getSuggestedNickname());
                break;
        }
    }
}
