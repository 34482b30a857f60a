/*
 * Exercises the app's real component with the test server. The API service, account manager and
 * leaderboard repository come from the component's provider fields, so requests pass through the
 * same token handling and stores the app uses. The first test checks that a saved token is sent as
 * a bearer header and that boards survive a round trip through Room. The other two pass failing
 * requests through the splash presenter's handleNetworkError and drive its dialogs. waitFor, await
 * and storedBoards turn asynchronous results into plain values by running the main looper, and
 * they fail the test when nothing arrives.
 */
package com.pelbelia.plinkit.core;

import android.content.Intent;

import com.pelbelia.plinkit.AppTest;
import com.pelbelia.plinkit.PlinkitApp;
import com.pelbelia.plinkit.R;
import com.pelbelia.plinkit.data.local.entities.LeaderBoard;
import com.pelbelia.plinkit.data.local.prefs.PreferencesProvider;
import com.pelbelia.plinkit.data.local.repositories.leaderboard.LeaderBoardRepository;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.request.auth.SignInRequest;
import com.pelbelia.plinkit.data.network.request.auth.SignUpRequest;
import com.pelbelia.plinkit.data.network.response.auth.SignInUpResponse;
import com.pelbelia.plinkit.ui.login.LoginActivity;
import com.pelbelia.plinkit.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.AppComponentImpl;
import app.util.UserAccountManager;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sessions, the token header, the Room cache and the shared error handling, through the app's component. */
public class SessionTest extends AppTest {

    private static AppComponentImpl component() {
        // The cast to AppComponentImpl is what lets the tests reach its provider fields directly.
        return (AppComponentImpl) ((PlinkitApp) RuntimeEnvironment.getApplication()).appComponent;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            settle();
        }
        // Unlike the auth helper, this asserts at the end, so a timeout fails here instead of at a
        // later, less telling assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static void await(Completable task) throws InterruptedException {
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] done = {false};
        // Only completion is handled; on an error done stays false and waitFor fails the test.
        task.subscribe(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** The boards Room holds now, read through the repository. */
    private static List<LeaderBoard> storedBoards(LeaderBoardRepository repository) throws InterruptedException {
        List<List<LeaderBoard>> read = new ArrayList<>();
        // take(1) ends the subscription after the first emission, so the list holds the table as
        // it was at that moment and later changes add nothing.
        repository.getLeaderBoards().take(1).subscribe(read::add);
        waitFor(() -> !read.isEmpty());
        return read.get(0);
    }

    /** A splash screen to stand as the presenter's view, its own 3-second timer stopped. */
    private static SplashActivity screen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clearing the presenter's disposables stops the splash's own timer, so no screen it would
        // open can get ahead of the one the logout path starts.
        splash.presenter.disposables.clear();
        return splash;
    }

    @Test
    public void signUpSignInSendsStoredTokenAndBoardsComeBackFromRoom() throws Exception {
        AppComponentImpl component = component();
        ApiService api = component.apiServiceProvider.get();
        UserAccountManager accounts = component.userAccountManagerProvider.get();
        api.signUp(new SignUpRequest("ann@example.com", "secret123")).blockingFirst();
        SignInUpResponse signIn = api.signIn(new SignInRequest("ann@example.com", "secret123", null)).blockingFirst();
        accounts.saveToken(signIn.getToken());
        // A user who signed up without a nickname comes back with the "nickname" scope.
        assertEquals("nickname", accounts.account.getScope());

        List<LeaderBoard> boards = api.getLeaderBoards().blockingFirst();
        // The saved token alone is enough for later requests to carry "Bearer " plus that token.
        assertEquals("Bearer " + signIn.getToken(), server.requests("leaderboards").get(0).authorization);

        LeaderBoardRepository repository = component.leaderBoardRepositoryProvider.get();
        await(repository.insert(boards));
        List<LeaderBoard> stored = storedBoards(repository);
        // The server returns two boards; the field-by-field loop also checks that Room hands them
        // back in the same order.
        assertEquals(2, stored.size());
        for (int i = 0; i < boards.size(); i++) {
            assertEquals(boards.get(i).id, stored.get(i).id);
            assertEquals(boards.get(i).currentSeasonId, stored.get(i).currentSeasonId);
            assertEquals(boards.get(i).expire, stored.get(i).expire);
        }
    }

    @Test
    public void wrongPasswordShowsErrorDialogWhoseDismissLogsOut() throws Exception {
        AppComponentImpl component = component();
        ApiService api = component.apiServiceProvider.get();
        UserAccountManager accounts = component.userAccountManagerProvider.get();
        LeaderBoardRepository repository = component.leaderBoardRepositoryProvider.get();
        // The user is signed in with a server-issued token and the boards are cached first, so the
        // logout below can be seen to empty Room.
        accounts.saveToken(server.tokenFor(server.addUser("ann@example.com", "secret123", "Ann")));
        await(repository.insert(api.getLeaderBoards().blockingFirst()));
        assertEquals(2, storedBoards(repository).size());
        SplashActivity splash = screen();

        List<Throwable> errors = new ArrayList<>();
        // The request runs on IO and delivers on the main thread before handleNetworkError, so the
        // dialog is shown from the main thread.
        api.signIn(new SignInRequest("ann@example.com", "wrong-pass", null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(splash.presenter::handleNetworkError)
                .subscribe(response -> { }, errors::add);
        waitFor(() -> !errors.isEmpty());
        // The 401 still reaches the subscriber's error callback; the dialog is shown in addition
        // to passing the error on.
        assertEquals(401, ((HttpException) errors.get(0)).code());
        assertTrue(splash.errorDialog.isDialogShowing());

        // Clicking the dialog's root dismisses it, and that dismissal is what logs out.
        splash.errorDialog.getView().findViewById(R.id.root).performClick();
        waitFor(() -> accounts.account == null);
        // Logout calls the server, empties the stored token, keeps the tutorial marked as seen,
        // clears the cached boards and opens login.
        assertFalse(server.requests("1.0/logout").isEmpty());
        assertEquals("", PreferencesProvider.getPreferences().getString("user_token", ""));
        assertFalse(PreferencesProvider.getPreferences().getBoolean("should_show_tutorial", true));
        assertTrue(storedBoards(repository).isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void networkErrorShowsDialogWhoseRetryRerunsTheRequest() throws Exception {
        ApiService api = component().apiServiceProvider.get();
        SplashActivity splash = screen();

        int[] attempts = {0};
        List<Object> results = new ArrayList<>();
        // the first attempt fails as a name lookup does with no network; the retry reaches the server
        Observable.defer(() -> ++attempts[0] == 1
                ? Observable.<SignInUpResponse>error(new UnknownHostException("offline"))
                : api.guestSignIn(new SignInRequest("device-1")))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(splash.presenter::handleNetworkError)
                .subscribe(results::add, results::add);
        waitFor(() -> splash.networkErrorDialog != null);
        assertEquals(1, attempts[0]);
        assertTrue(splash.networkErrorDialog.isDialogShowing());
        // While the dialog is up the failure is held back: neither a value nor an error has
        // reached the subscriber.
        assertTrue(results.isEmpty());

        // The positive button re-subscribes upstream, so attempts becomes 2 and the response is
        // the only item delivered.
        splash.networkErrorDialog.getView().findViewById(R.id.btn_positive).performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals(2, attempts[0]);
        assertTrue(results.get(0) instanceof SignInUpResponse);
    }
}
