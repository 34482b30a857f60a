package com.pelbelia.plinkit.data.local.repositories.leaderboard;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ILeaderBoardRepository {
    Observable<List<LeaderBoard>> getLeaderBoards();

    Completable insert(List<LeaderBoard> leaderBoards);

    Completable update(LeaderBoard leaderBoard);

    Completable delete(LeaderBoard leaderBoard);

    /**
     * Unlike the DAO, deleteAll here returns a deferred Completable, so callers can treat every write the
     * same way.
     */
    Completable deleteAll();


}
