package com.pelbelia.plinkit.data.local.repositories.daos;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;

import java.util.List;

import l.c.b;
import l.c.i_2;

/**
 * Only deleteAll returns void and runs synchronously on the caller's thread. Every other method
 * returns a deferred b.
 */
public interface LeaderBoardDao {
    i_2<List<LeaderBoard>> getLeaderBoards();

    b insert(List<LeaderBoard> leaderBoards);

    b update(LeaderBoard leaderBoard);

    b delete(LeaderBoard leaderBoard);

    void deleteAll();
}
