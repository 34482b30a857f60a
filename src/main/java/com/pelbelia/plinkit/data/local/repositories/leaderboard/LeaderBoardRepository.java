package com.pelbelia.plinkit.data.local.repositories.leaderboard;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;
import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao;

import java.util.List;

import l.c.b;
import l.c.i_2;
import l.c.r.b.a;
import l.c.v.e.a.c;

/**
 * Forwards each call to the DAO and applies the same two operators to each result. Keep them
 * matching when adding a method, so all operations behave alike for callers.
 */
public class LeaderBoardRepository implements ILeaderBoardRepository {

    public final LeaderBoardDao leaderBoardDao;

    public LeaderBoardRepository(LeaderBoardDao leaderBoardDao) {
        this.leaderBoardDao = leaderBoardDao;
    }


    @Override
    public i_2<List<LeaderBoard>> getLeaderBoards() {
        return leaderBoardDao.getLeaderBoards()
                .b(l.c.x.a.c)
                .a(a.a());
    }

    @Override
    public b insert(List<LeaderBoard> leaderBoards) {
        return leaderBoardDao.insert(leaderBoards)
                .b(l.c.x.a.c)
                .a(a.a());
    }

    @Override
    public b update(LeaderBoard leaderBoard) {
        return leaderBoardDao.update(leaderBoard)
                .b(l.c.x.a.c)
                .a(a.a());
    }

    @Override
    public b delete(LeaderBoard leaderBoard) {
        return leaderBoardDao.delete(leaderBoard)
                .b(l.c.x.a.c)
                .a(a.a());
    }

    @Override
    public b deleteAll() {
        // The DAO call is synchronous, so it is wrapped in an action-based completable
        l.c.u.a deleteAction = leaderBoardDao::deleteAll;
        l.c.v.b.b.a(deleteAction, "run is null");
        return new c(deleteAction)
                .b(l.c.x.a.c)
                .a(a.a());
    }
}
