/*
 * Gets the LeaderBoardDao from the shared AppDatabase, so the DAO is tied to the database that
 * DatabaseModule built.
 */
package app.di.providers;

import com.pelbelia.plinkit.data.local.AppDatabase;
import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideLeaderBoardDaoFactory implements Factory {
  public final DatabaseModule databaseModule;

  public final Provider<AppDatabase> appDatabaseProvider;

  public ProvideLeaderBoardDaoFactory(
      DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public Object get() {
    DatabaseModule databaseModule = this.databaseModule;
    // Calling get here builds the database object on first use, and it happens before the module
    // check.
    AppDatabase appDatabase = appDatabaseProvider.get();
    if (databaseModule == null) {
      // throw null raises a NullPointerException.
      throw null;
    }
    // The module is only checked; the DAO comes from the database, and a null database would throw
    // a NullPointerException here.
    LeaderBoardDao leaderBoardDao = appDatabase.leaderBoardDao();
    CommonUtils.requireNonNull(
        leaderBoardDao, "Cannot return null from a non-@Nullable @Provides method");
    return leaderBoardDao;
  }
}
