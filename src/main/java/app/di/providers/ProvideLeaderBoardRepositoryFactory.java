/*
 * Wraps the shared LeaderBoardDao in a LeaderBoardRepository, at the end of the chain from
 * DatabaseModule to AppDatabase to DAO to repository.
 */
package app.di.providers;

import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao;
import com.pelbelia.plinkit.data.local.repositories.leaderboard.LeaderBoardRepository;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideLeaderBoardRepositoryFactory implements Factory {
  public final DatabaseModule databaseModule;

  public final Provider<LeaderBoardDao> leaderBoardDaoProvider;

  public ProvideLeaderBoardRepositoryFactory(
      DatabaseModule databaseModule, Provider<LeaderBoardDao> leaderBoardDaoProvider) {
    this.databaseModule = databaseModule;
    this.leaderBoardDaoProvider = leaderBoardDaoProvider;
  }

  @Override
  public Object get() {
    DatabaseModule databaseModule = this.databaseModule;
    // On the first call this get cascades through the DAO and database providers and builds them.
    // It runs before the module check, so the whole chain is built even when databaseModule is
    // null.
    LeaderBoardDao leaderBoardDao = leaderBoardDaoProvider.get();
    if (databaseModule == null) {
      // throw null raises a NullPointerException.
      throw null;
    }
    // The module is only checked, never used to build the repository.
    LeaderBoardRepository repository = new LeaderBoardRepository(leaderBoardDao);
    CommonUtils.requireNonNull(
        repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
