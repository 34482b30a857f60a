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

import l.c.b;
import l.c.i_2;
import l.c.l_2;
import l.c.u.d;
import l.c.v.e.d.f_2;

public class LeaderBoardPresenterImpl<V extends LeaderBoardView> extends BasePresenter<V> implements LeaderBoardPresenter<V> {

    public LeaderBoardRepository leaderBoardRepository;
    public ApiService apiService;
    public PreferenceStore preferences;

    public BluetoothService bluetoothService;

    public LeaderBoardPresenterImpl(ApiService apiService, PreferenceStore preferences, LeaderBoardRepository leaderBoardRepository) {
        this.apiService = apiService;
        this.preferences = preferences;
        this.leaderBoardRepository = leaderBoardRepository;
    }

    /**
     * Fetches boards from the API and hands them to loadSeasonPosition. Fetch errors are only
     * printed, so the view is never told about them.
     */
    public void fetchLeaderBoards(){
        addDisposable(apiService.getLeaderBoards()
                .b(l.c.x.a.c)
                .a(l.c.r.b.a.a())
                .a(this::addDisposable)
                .a(this::loadSeasonPosition, Throwable::printStackTrace));
    }

    /**
     * The season is chosen from the locally stored boards, not the fetched ones. The fetched list
     * is only passed through to the view.
     */
    public final void loadSeasonPosition(List<LeaderBoard> leaderBoards) {
        addDisposable(
                leaderBoardRepository.getLeaderBoards()
                        .a((d<List<LeaderBoard>, l_2<List<LeaderBoard>>>) result -> {
                            // An empty store is reported as an error whose message the handler
                            // below matches. Both strings must stay identical.
                            if (result.size() == 0) {
                                return i_2.b(new Throwable("EMPTY_DATABASE_STATE"));
                            }
                            return i_2.c(result);
                        })
                        .a((d<List<LeaderBoard>, i_2<LeaderBoard>>) list -> findActiveBoard(list))
                        .a((d<LeaderBoard, l_2<Pair<String, SeasonPositionResponse>>>) board -> apiService.getSeasonPosition(board.getCurrentSeasonId())
                                .b(boardResult -> new Pair<>(board.getCurrentSeasonId(), boardResult))
                                .b(l.c.x.a.c)
                                .a(l.c.r.b.a.a()))
                        .b(l.c.x.a.c)
                        .a(l.c.r.b.a.a())
                        .a(this::addDisposable)
                        .a(
                                result -> view.showLeaderBoard(result.first, leaderBoards, result.second.getPosition(), result.second.getPlinks()),
                                error -> {
                                    // Only an empty store causes the fetched boards to be saved.
                                    // Any other error, and every success, leaves the store as it
                                    // is.
                                    if ("EMPTY_DATABASE_STATE".equals(error.getMessage())) {
                                        saveLeaderBoards(leaderBoards);
                                    }else {
                                        error.printStackTrace();
                                    }
                                })
        );
    }

    /**
     * Replaces all stored boards with the given list. Failures are only printed.
     */
    public void saveLeaderBoards(List<LeaderBoard> leaderBoards) {
        b deleteTask = leaderBoardRepository.deleteAll();
        b insertTask = leaderBoardRepository.insert(leaderBoards);
        // Runs the delete first, then the insert
        l.c.v.b.b.a(insertTask, "next is null");
        addDisposable(new l.c.v.e.a.a(deleteTask, insertTask).a(NoOpRunnable.INSTANCE, Throwable::printStackTrace));
    }

    /**
     * Picks the board whose expiry is at or before now and closest to it. Boards without an expiry
     * are skipped. Example: with now 1000 and expiries 400, 900 and 1500, the 900 board is chosen.
     */
    public final i_2<LeaderBoard> findActiveBoard(List<LeaderBoard> result) {
        LeaderBoard board = null;
        long now = Calendar.getInstance().getTimeInMillis();
        // -1 means there is no candidate yet. Real differences are never negative.
        long smallestDifference = -1;

        for (int i = 0; i < result.size(); i++) {
            LeaderBoard curr = result.get(i);

            if (curr.getExpire() != null && curr.getExpire().getTime() <= now) {
                long diff = Math.abs(curr.getExpire().getTime() - now);
                if (smallestDifference == -1 || diff < smallestDifference) {
                    smallestDifference = diff;
                    board = curr;
                }
            }
        }

        // Reached when no board qualifies, including for an empty list. It returns f_2.b instead
        // of a board.
        if (board == null) {
            return (i_2<LeaderBoard>) (i_2) f_2.b;
        }

        return i_2.c(board);
    }
}
