/*
 * Wires the app's object graph: initialize turns the three modules held by a Builder into
 * DoubleCheck-wrapped factory providers, and each factory is handed the providers it depends on.
 * Nothing is built at construction; an object is made on the first get() of its provider, and that
 * same instance is returned after that. The network chain runs PreferenceStore to TokenInterceptor
 * to OkHttpClient to Retrofit to ApiService, and the database chain runs AppDatabase to
 * LeaderBoardDao to LeaderBoardRepository. The application Context feeds the audio, dual player
 * and log-writer factories, and the second set of fields only renames providers already built.
 */
package app.di;

import android.content.Context;

import com.pelbelia.plinkit.data.local.AppDatabase;
import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao;
import com.pelbelia.plinkit.data.local.repositories.leaderboard.LeaderBoardRepository;
import com.pelbelia.plinkit.data.network.ApiService;
import com.pelbelia.plinkit.data.network.TokenInterceptor;

import app.util.DebugLogWriter;
import app.util.UserAccountManager;
import app.di.providers.AppModule;
import app.di.providers.DatabaseModule;
import app.di.providers.NetworkModule;
import app.di.providers.ProvideAppDatabaseFactory;
import app.di.providers.ProvideAppFactory;
import app.di.providers.ProvideApiServiceFactory;
import app.di.providers.ProvideDebugLogWriterFactoryFactory;
import app.di.providers.ProvideAudioPlaybackManagerFactory;
import app.di.providers.ProvideDualMediaPlayerFactory;
import app.di.providers.ProvideGsonFactory;
import app.di.providers.ProvideLeaderBoardDaoFactory;
import app.di.providers.ProvideLeaderBoardRepositoryFactory;
import app.di.providers.ProvideOkHttpClientFactory;
import app.di.providers.ProvidePreferenceStoreFactory;
import app.di.providers.ProvideRetrofitFactory;
import app.di.providers.ProvideUserAccountManagerFactory;
import app.di.providers.ProvideTokenInterceptorFactory;
import app.media.AudioPlaybackManager;
import app.media.DualMediaPlayer;
import app.prefs.PreferenceStore;

import dagger.internal.DoubleCheck;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
  /**
   * Holds the PlinkitApp from AppModule typed as Context; the audio, dual player and log-writer
   * factories all receive this one provider.
   */
  public Provider<Context> provideAppProvider;

  public Provider<AudioPlaybackManager> provideAudioPlaybackManagerProvider;

  /**
   * One PreferenceStore, shared by UserAccountManager and TokenInterceptor because both factories
   * are given this same provider.
   */
  public Provider<PreferenceStore> providePreferenceStoreProvider;

  /**
   * One lenient Gson, used both by UserAccountManager and by Retrofit's converter.
   */
  public Provider<Gson> provideGsonProvider;

  public Provider<UserAccountManager> provideUserAccountManagerProvider;

  public Provider<TokenInterceptor> provideTokenInterceptorProvider;

  public Provider<OkHttpClient> provideOkHttpClientProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  public Provider<ApiService> provideApiServiceProvider;

  /**
   * Returns the database that DatabaseModule built in its own constructor rather than a new one.
   */
  public Provider<AppDatabase> provideAppDatabaseProvider;

  public Provider<LeaderBoardDao> provideLeaderBoardDaoProvider;

  public Provider<LeaderBoardRepository> provideLeaderBoardRepositoryProvider;

  public Provider<DebugLogWriter.DebugLogWriterFactory> provideDebugLogWriterFactoryProvider;

  public Provider<DualMediaPlayer> provideDualMediaPlayerProvider;

  // The names callers use; each shares the provider above it was assigned from.
  public Provider<ApiService> apiServiceProvider;
  public Provider<AudioPlaybackManager> audioPlaybackManagerProvider;
  public Provider<PreferenceStore> preferenceStoreProvider;
  public Provider<UserAccountManager> userAccountManagerProvider;
  public Provider<LeaderBoardRepository> leaderBoardRepositoryProvider;
  public Provider<DebugLogWriter.DebugLogWriterFactory> debugLogWriterFactoryProvider;
  public Provider<DualMediaPlayer> dualMediaPlayerProvider;

  /**
   * Modules must be set on the builder before this call; a null module only surfaces later, as a
   * NullPointerException when a provider that uses it first calls get().
   */
  public AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * The order of assignments matters: each factory captures the current value of the provider
   * fields passed to it, so a provider must be assigned before any factory that depends on it, or
   * that factory keeps null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideAppProvider = DoubleCheck.provider(new ProvideAppFactory(builder.appModule));
    this.provideAudioPlaybackManagerProvider =
        DoubleCheck.provider(
            new ProvideAudioPlaybackManagerFactory(builder.appModule, provideAppProvider));
    this.providePreferenceStoreProvider =
        DoubleCheck.provider(
            new ProvidePreferenceStoreFactory(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(
            new ProvideGsonFactory(builder.networkModule));
    this.provideUserAccountManagerProvider =
        DoubleCheck.provider(
            new ProvideUserAccountManagerFactory(
                builder.appModule, providePreferenceStoreProvider, provideGsonProvider));
    this.provideTokenInterceptorProvider =
        DoubleCheck.provider(
            new ProvideTokenInterceptorFactory(
                builder.networkModule, providePreferenceStoreProvider));
    // Timeouts and interceptor setup are fixed inside the factory; only the interceptor instance
    // comes from this provider.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            new ProvideOkHttpClientFactory(
                builder.networkModule, provideTokenInterceptorProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            new ProvideRetrofitFactory(
                builder.networkModule, provideOkHttpClientProvider, provideGsonProvider));
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            new ProvideApiServiceFactory(builder.networkModule, provideRetrofitProvider));
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(new ProvideAppDatabaseFactory(builder.databaseModule));
    this.provideLeaderBoardDaoProvider =
        DoubleCheck.provider(
            new ProvideLeaderBoardDaoFactory(
                builder.databaseModule, provideAppDatabaseProvider));
    this.provideLeaderBoardRepositoryProvider =
        DoubleCheck.provider(
            new ProvideLeaderBoardRepositoryFactory(
                builder.databaseModule, provideLeaderBoardDaoProvider));
    this.provideDebugLogWriterFactoryProvider =
        DoubleCheck.provider(
            new ProvideDebugLogWriterFactoryFactory(builder.appModule, provideAppProvider));
    this.provideDualMediaPlayerProvider =
        DoubleCheck.provider(
            new ProvideDualMediaPlayerFactory(builder.appModule, provideAppProvider));
    // These copies come last, after every provider exists; moving them earlier would copy null.
    this.apiServiceProvider = provideApiServiceProvider;
    this.audioPlaybackManagerProvider = provideAudioPlaybackManagerProvider;
    this.preferenceStoreProvider = providePreferenceStoreProvider;
    this.userAccountManagerProvider = provideUserAccountManagerProvider;
    this.leaderBoardRepositoryProvider = provideLeaderBoardRepositoryProvider;
    this.debugLogWriterFactoryProvider = provideDebugLogWriterFactoryProvider;
    this.dualMediaPlayerProvider = provideDualMediaPlayerProvider;
  }


  /**
   * Plain holder for the three modules with no build step or validation, so unset fields stay null
   * until a provider reads them.
   */
  public static final class Builder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public DatabaseModule databaseModule;

    public Builder() {
    }
  }
}
