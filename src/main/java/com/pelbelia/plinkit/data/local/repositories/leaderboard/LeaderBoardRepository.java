/*
 * Wraps each leaderboard DAO call so its database work runs on the RxJava IO scheduler and its
 * results and errors arrive on the Android main thread. Nothing runs until a caller subscribes,
 * and each subscription repeats the work. deleteAll is the one call that starts from a synchronous
 * DAO method.
 */
package com.pelbelia.plinkit.data.local.repositories.leaderboard;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;
import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeaderBoardRepository implements ILeaderBoardRepository {

    public final LeaderBoardDao leaderBoardDao;

    public LeaderBoardRepository(LeaderBoardDao leaderBoardDao) {
        this.leaderBoardDao = leaderBoardDao;
    }


    @Override
    public Observable<List<LeaderBoard>> getLeaderBoards() {
        // subscribeOn moves the query off the caller's thread, and observeOn hands every list the
        // DAO emits again on table changes to the main thread.
        return leaderBoardDao.getLeaderBoards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable insert(List<LeaderBoard> leaderBoards) {
        // The insert transaction runs on IO; completion or the error from a rolled-back insert is
        // delivered on the main thread.
        return leaderBoardDao.insert(leaderBoards)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable update(LeaderBoard leaderBoard) {
        return leaderBoardDao.update(leaderBoard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable delete(LeaderBoard leaderBoard) {
        return leaderBoardDao.delete(leaderBoard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteAll() {
        // The DAO call is synchronous, so it is wrapped in an action-based completable
        return Completable.fromAction(leaderBoardDao::deleteAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
