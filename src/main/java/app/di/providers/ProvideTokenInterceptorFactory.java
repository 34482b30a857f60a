/*
 * Builds the TokenInterceptor around the PreferenceStore from the component's single provider, so
 * it shares the store that UserAccountManager writes through.
 */
package app.di.providers;

import com.pelbelia.plinkit.data.network.TokenInterceptor;

import app.prefs.PreferenceStore;
import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideTokenInterceptorFactory implements Factory {
  public final NetworkModule networkModule;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public ProvideTokenInterceptorFactory(
      NetworkModule networkModule, Provider<PreferenceStore> preferenceStoreProvider) {
    this.networkModule = networkModule;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = this.networkModule;
    // The store is fetched, and built on first use, before the module check runs.
    PreferenceStore preferenceStore = preferenceStoreProvider.get();
    if (networkModule == null) {
      // throw null raises a NullPointerException.
      throw null;
    }
    // The module is only checked; the interceptor needs only the store.
    TokenInterceptor tokenInterceptor = new TokenInterceptor(preferenceStore);
    CommonUtils.requireNonNull(
        tokenInterceptor, "Cannot return null from a non-@Nullable @Provides method");
    return tokenInterceptor;
  }
}
