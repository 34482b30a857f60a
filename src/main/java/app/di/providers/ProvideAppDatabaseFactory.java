/*
 * Hands out the AppDatabase already built by DatabaseModule rather than building one, so every
 * caller gets the module's single instance.
 */
package app.di.providers;

import com.pelbelia.plinkit.data.local.AppDatabase;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

public final class ProvideAppDatabaseFactory implements Factory {
  public final DatabaseModule databaseModule;

  public ProvideAppDatabaseFactory(DatabaseModule databaseModule) {
    this.databaseModule = databaseModule;
  }

  @Override
  public Object get() {
    // There is no null check on the module first, so a null databaseModule fails here with a
    // NullPointerException.
    AppDatabase appDatabase = databaseModule.appDatabase;
    CommonUtils.requireNonNull(
        appDatabase, "Cannot return null from a non-@Nullable @Provides method");
    return appDatabase;
  }
}
