/*
 * Room database declaration with a single DAO for leaderboard rows, stored under the file name in
 * DATABASE_NAME.
 */
package com.pelbelia.plinkit.data.local;

import androidx.room.RoomDatabase;

import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao;

public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "plinkit_database";

    /**
     * AppDatabase_Impl creates this DAO on the first call and returns the same instance after
     * that.
     */
    public abstract LeaderBoardDao leaderBoardDao();
}
