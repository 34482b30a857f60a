/*
 * Builds a PreferenceStore with no arguments; the module is only checked for null.
 */
package app.di.providers;

import app.prefs.PreferenceStore;
import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

public final class ProvidePreferenceStoreFactory implements Factory {
  public final AppModule module;

  public ProvidePreferenceStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      // throw null raises a NullPointerException.
      throw null;
    }
    // A new store is made on each get, and sharing comes only from the component's DoubleCheck
    // wrapper.
    PreferenceStore preferenceStore = new PreferenceStore();
    CommonUtils.requireNonNull(
        preferenceStore, "Cannot return null from a non-@Nullable @Provides method");
    return preferenceStore;
  }
}
