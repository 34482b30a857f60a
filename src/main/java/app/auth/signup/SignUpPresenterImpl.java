package app.auth.signup;

import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.PasswordException;
import com.pelbelia.plinkit.data.network.request.auth.SignUpRequest;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;

import app.prefs.PreferenceStore;
import app.util.UserAccountManager;
import app.ui.base.BasePresenter;

import java.util.NoSuchElementException;

import l.c.l_2;
import l.c.v.e.d.f_2;

import o.g0;
import o.j0.c;
import o.v;

import r.h_2;
import r.o_2;

/**
 * Presenter that turns sign-up results and errors into view navigation or messages.
 */
public class SignUpPresenterImpl<V extends SignUpView> extends BasePresenter<V> implements SignUpPresenter<V> {

    public UserAccountManager session;
    public ApiService apiService;
    public PreferenceStore preferences;

    public SignUpPresenterImpl(UserAccountManager session, ApiService apiService, PreferenceStore preferences) {
        this.session = session;
        this.apiService = apiService;
        this.preferences = preferences;
    }

    public void showLoading(l.c.s.c disposable) {
        view.onLogoutStarted();
    }

    public void onSubscribe(l.c.h_2 disposable) {
        view.showLoading();
    }

    /**
     * A PasswordException sends the user to openHome; any other error shows its localized message
     * instead.
     */
    public void onSignUpError(Throwable e) {
        if (e instanceof PasswordException) {
            view.openHome();
        } else {
            view.showMessage(e.getLocalizedMessage());
        }
    }

    /**
     * Maps an error to the next step. A 401 whose body contains "WrongPassword" becomes a
     * PasswordException. Any other 401 signs up with the same social id and token. Every other
     * error is re-emitted unchanged.
     */
    public l_2 handleSignUpError(String socialId, String socialToken, Throwable error) {
        if (error instanceof h_2) {
            o_2 http = ((h_2) error).c;
            int code = http.a.d_3;

            // Only status 401 is examined; all other codes fall through to re-emitting the
            // original error.
            if (code == 401) {
                // read the whole error body as text
                g0 errorBody = http.c;
                p.h_2 source = errorBody.d();
                String response;
                try {
                    v contentType = errorBody.b();
                    response = source.a(c.a(source, contentType != null ? contentType.a(c.i_3) : c.i_3));
                } finally {
                    // The body source is closed even when reading it throws.
                    c.a(source);
                }

                // The body is matched as plain text, so any 401 body that contains "WrongPassword"
                // counts as a wrong password.
                if (response.contains("WrongPassword")) {
                    return l.c.i_2.b(new PasswordException(response));
                }

                // unknown account: sign up synchronously and wait for the first result
                l.c.i_2<SignInUpResponse> signUp = apiService.signUp(new SignUpRequest(socialId, socialToken));
                l.c.u.c<Throwable> onError = e -> view.showMessageRes(R.string.error_server);
                l.c.u.c<Object> ignoreValue = l.c.v.b.a.c;
                l.c.u.a noAction = l.c.v.b.a.b_3;
                l.c.i_2 withErrorMessage = signUp.a(ignoreValue, onError, noAction, noAction);
                l.c.v.d.c observer = new l.c.v.d.c();
                withErrorMessage.a(observer);
                // Blocks the calling thread until the sign-up emits, fails or completes; it skips
                // waiting if the observer has already finished.
                if (observer.getCount() != 0L) {
                    try {
                        observer.await();
                    } catch (InterruptedException interrupted) {
                        observer.g();
                        throw l.c.v.h.c.a(interrupted);
                    }
                }
                Throwable failure = observer.c;
                // A sign-up failure is rethrown here after onError has already shown the
                // server-error message.
                if (failure != null) {
                    throw l.c.v.h.c.a(failure);
                }
                Object value = observer.b;
                // A sign-up that completes without any value is reported as
                // NoSuchElementException.
                if (value == null) {
                    throw new NoSuchElementException();
                }
                SignInUpResponse signUpResponse = (SignInUpResponse) value;
                onSignUpSuccess(signUpResponse);
                // Returns f_2.b rather than the 401 error, because onSignUpSuccess has already
                // handled navigation.
                return f_2.b;
            }
        }

        return l.c.i_2.b(error);
    }

    /**
     * Saves the token and the suggested nickname, then reads the scope from session.account to
     * choose the next screen.
     */
    public final void onSignUpSuccess(SignInUpResponse response) {
        session.saveToken(response.getToken());

        preferences.putString("user_suggested_nickname", response.getSuggestedNickname());

        // Scopes other than "default" and "nickname" leave the view where it is.
        switch (session.account.getScope()) {
            case "default":
                view.showMainScreen();
                break;
            case "nickname":
                view.showSuggestedNickname(response.getSuggestedNickname());
                break;
        }
    }
}
