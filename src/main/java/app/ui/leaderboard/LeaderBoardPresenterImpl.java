/*
 * Fetches leaderboards from the API, then uses the locally stored copy to pick a board and ask the
 * API for the user's season position on it. If the local store is empty, the freshly fetched list
 * is written into it instead, and nothing is shown on that pass. When a board is found, the view
 * gets that board's season id together with the fetched list, the position and the plinks count.
 * Network work runs on the io scheduler, results arrive on the Android main thread, and
 * subscriptions are tracked through addDisposable.
 */
package app.ui.leaderboard;

import android.util.Pair;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;
import com.pelbelia.plinkit.data.local.repositories.leaderboard.LeaderBoardRepository;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.response.SeasonPositionResponse;
import com.pelbelia.plinkit.service.BluetoothService;

import app.prefs.PreferenceStore;
import app.ui.base.BasePresenter;

import java.util.Calendar;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LeaderBoardPresenterImpl<V extends LeaderBoardView> extends BasePresenter<V> implements LeaderBoardPresenter<V> {

    public PreferenceStore preferenceStore;

    public BluetoothService bluetoothService;

    public LeaderBoardPresenterImpl(ApiService apiService, PreferenceStore preferences, LeaderBoardRepository leaderBoardRepository) {
        this.apiService = apiService;
        this.preferenceStore = preferences;
        this.leaderBoardRepository = leaderBoardRepository;
    }

    /**
     * The fetched list is handed to loadSeasonPosition; fetch errors are only printed.
     */
    public void fetchLeaderBoards(){
        addDisposable(apiService.getLeaderBoards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::addDisposable)
                .subscribe(this::loadSeasonPosition, Throwable::printStackTrace));
    }

    /**
     * leaderBoards is the fresh API list, used for display and for saving, while the board whose
     * season is looked up comes from the repository. If findActiveBoard finds no qualifying board
     * it emits nothing, so neither showLeaderBoard nor the error handler runs.
     */
    public final void loadSeasonPosition(List<LeaderBoard> leaderBoards) {
        addDisposable(
                leaderBoardRepository.getLeaderBoards()
                        .flatMap((Function<List<LeaderBoard>, ObservableSource<List<LeaderBoard>>>) result -> {
                            // An empty store becomes an error with a marker message, so the
                            // handler below can tell it apart from real failures and seed the
                            // store.
                            if (result.size() == 0) {
                                return Observable.error(new Throwable("EMPTY_DATABASE_STATE"));
                            }
                            return Observable.just(result);
                        })
                        .flatMap((Function<List<LeaderBoard>, Observable<LeaderBoard>>) list -> findActiveBoard(list))
                        .flatMap((Function<LeaderBoard, ObservableSource<Pair<String, SeasonPositionResponse>>>) board -> apiService.getSeasonPosition(board.getCurrentSeasonId())
                                .map(boardResult -> new Pair<>(board.getCurrentSeasonId(), boardResult))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::addDisposable)
                        .subscribe(
                                result -> view.showLeaderBoard(result.first, leaderBoards, result.second.getPosition(), result.second.getPlinks()),
                                error -> {
                                    // The marker is matched by message text. Any other failure,
                                    // including a failed season-position request, is just printed.
                                    if ("EMPTY_DATABASE_STATE".equals(error.getMessage())) {
                                        saveLeaderBoards(leaderBoards);
                                    }else {
                                        error.printStackTrace();
                                    }
                                })
        );
    }

    /**
     * Both Completables are built here but only run when subscribed: delete first, then insert,
     * which replaces the stored boards with leaderBoards. If the delete fails, andThen never
     * starts the insert and the error is printed.
     */
    public void saveLeaderBoards(List<LeaderBoard> leaderBoards) {
        Completable deleteTask = leaderBoardRepository.deleteAll();
        Completable insertTask = leaderBoardRepository.insert(leaderBoards);
        // Runs the delete first, then the insert
        addDisposable(deleteTask.andThen(insertTask).subscribe(EmptyAction.INSTANCE, Throwable::printStackTrace));
    }

    /**
     * Picks the board whose expiry is at or before now and closest to now, so the most recently
     * expired one; boards with a null expiry are skipped. Example: with now = 1000 and expiries
     * 400, 900 and 1500, the 1500 board is in the future and skipped. The differences are then 600
     * and 100, so the 900 board is returned.
     */
    public final Observable<LeaderBoard> findActiveBoard(List<LeaderBoard> result) {
        LeaderBoard board = null;
        long now = Calendar.getInstance().getTimeInMillis();
        // -1 means no candidate yet; real differences are never negative, so it cannot clash with
        // one.
        long smallestDifference = -1;

        for (int i = 0; i < result.size(); i++) {
            LeaderBoard curr = result.get(i);

            if (curr.getExpire() != null && curr.getExpire().getTime() <= now) {
                // Because expiry is at or before now, this equals now minus expiry.
                long diff = Math.abs(curr.getExpire().getTime() - now);
                // The strict comparison keeps the earlier board in the list when two differences
                // tie.
                if (smallestDifference == -1 || diff < smallestDifference) {
                    smallestDifference = diff;
                    board = curr;
                }
            }
        }

        // Reached when no board qualifies, including for an empty list. It returns Observable.empty() instead
        // of a board.
        if (board == null) {
            return Observable.empty();
        }

        return Observable.just(board);
    }
}
