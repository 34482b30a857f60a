package com.pelbelia.plinkit.data.local.repositories.leaderboard;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;

import java.util.List;

import l.c.b;
import l.c.i_2;

public interface ILeaderBoardRepository {
    i_2<List<LeaderBoard>> getLeaderBoards();

    b insert(List<LeaderBoard> leaderBoards);

    b update(LeaderBoard leaderBoard);

    b delete(LeaderBoard leaderBoard);

    /**
     * Unlike the DAO, deleteAll here returns a deferred b, so callers can treat every write the
     * same way.
     */
    b deleteAll();


}
