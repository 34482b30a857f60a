/*
 * Builds a UserAccountManager from the shared PreferenceStore and the lenient Gson, both taken
 * from the component's single providers.
 */
package app.di.providers;

import app.util.UserAccountManager;
import app.prefs.PreferenceStore;
import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class ProvideUserAccountManagerFactory implements Factory {
  public final AppModule module;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public final Provider<Gson> gsonProvider;

  public ProvideUserAccountManagerFactory(
      AppModule module,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    AppModule module = this.module;
    // Both dependencies are fetched, and built on first use, before the module check, so a null
    // module only fails after they exist.
    PreferenceStore preferenceStore = preferenceStoreProvider.get();
    Gson gson = gsonProvider.get();
    if (module == null) {
      // throw null raises a NullPointerException.
      throw null;
    }
    // The module is only checked, never passed on to the manager.
    UserAccountManager userAccountManager = new UserAccountManager(preferenceStore, gson);
    CommonUtils.requireNonNull(
        userAccountManager, "Cannot return null from a non-@Nullable @Provides method");
    return userAccountManager;
  }
}
