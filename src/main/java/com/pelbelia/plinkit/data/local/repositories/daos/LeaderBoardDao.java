package com.pelbelia.plinkit.data.local.repositories.daos;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Only deleteAll returns void and runs synchronously on the caller's thread. Every other method
 * returns a deferred Completable or Observable.
 */
public interface LeaderBoardDao {
    Observable<List<LeaderBoard>> getLeaderBoards();

    Completable insert(List<LeaderBoard> leaderBoards);

    Completable update(LeaderBoard leaderBoard);

    Completable delete(LeaderBoard leaderBoard);

    void deleteAll();
}
