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
import app.di.providers.ProvideBoardStoreFactory;
import app.di.providers.ProvideContextCacheFactory;
import app.di.providers.ProvideContextStoreFactory;
import app.di.providers.ProvideGsonFactory;
import app.di.providers.ProvideLeaderBoardDaoFactory;
import app.di.providers.ProvideLeaderBoardRepositoryFactory;
import app.di.providers.ProvideOkHttpClientFactory;
import app.di.providers.ProvidePreferenceStoreFactory;
import app.di.providers.ProvideRetrofitFactory;
import app.di.providers.ProvideSettingsRepositoryFactory;
import app.di.providers.ProvideTokenInterceptorFactory;
import app.media.AudioPlaybackManager;
import app.media.DualMediaPlayer;
import app.prefs.PreferenceStore;

import dagger.internal.DoubleCheck;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one DoubleCheck-wrapped provider per binding, so each object is built on first get() and
 * then reused for this component's lifetime.
 */
public final class AppComponentImpl implements AppComponent {
  public Provider<Context> getAppProvider;

  public Provider<AudioPlaybackManager> provideContextCacheProvider;

  public Provider<PreferenceStore> providePreferenceStoreProvider;

  public Provider<Gson> provideGsonProvider;

  public Provider<UserAccountManager> provideSettingsRepositoryProvider;

  public Provider<TokenInterceptor> provideTokenInterceptorProvider;

  public Provider<OkHttpClient> provideOkHttpClientProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  public Provider<ApiService> providerProvider;

  public Provider<AppDatabase> provideAppDatabaseProvider;

  public Provider<LeaderBoardDao> provideLeaderBoardDaoProvider;

  public Provider<LeaderBoardRepository> provideLeaderBoardRepositoryProvider;

  public Provider<DebugLogWriter.DebugLogWriterFactory> provideBoardStoreProvider;

  public Provider<DualMediaPlayer> provideContextStoreProvider;

  // The names callers use; each shares the provider above it was assigned from.
  public Provider<ApiService> apiServiceProvider;
  public Provider<AudioPlaybackManager> storeProvider;
  public Provider<AudioPlaybackManager> audioPlaybackManagerProvider;
  public Provider<AudioPlaybackManager> stateHelperProvider;
  public Provider<AudioPlaybackManager> soundPlayerProvider;
  public Provider<AudioPlaybackManager> soundManagerProvider;
  public Provider<AudioPlaybackManager> activityDependencyProvider;
  public Provider<PreferenceStore> preferenceStoreProvider;
  public Provider<UserAccountManager> userAccountManagerProvider;
  public Provider<UserAccountManager> settingsRepositoryProvider;
  public Provider<UserAccountManager> schedulersProvider;
  public Provider<UserAccountManager> accountManagerProvider;
  public Provider<UserAccountManager> repositoryProvider;
  public Provider<UserAccountManager> dataManagerProvider;
  public Provider<LeaderBoardRepository> leaderBoardRepositoryProvider;
  public Provider<LeaderBoardRepository> errorHandlerProvider;
  public Provider<LeaderBoardRepository> presenterDependencyProvider;
  public Provider<LeaderBoardRepository> sessionManagerProvider;
  public Provider<DebugLogWriter.DebugLogWriterFactory> debugLogWriterFactoryProvider;
  public Provider<DualMediaPlayer> contextStoreProvider;

  public AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * The factories implement raw Factory, so wrapping them assigns unchecked providers to the typed
   * fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each factory captures the provider fields passed to it, so a provider must be
    // assigned before any later line uses it. Moving a line up hands the factory null.
    this.getAppProvider = DoubleCheck.provider(new ProvideAppFactory(builder.appModule));
    this.provideContextCacheProvider =
        DoubleCheck.provider(
            new ProvideContextCacheFactory(builder.appModule, getAppProvider));
    this.providePreferenceStoreProvider =
        DoubleCheck.provider(
            new ProvidePreferenceStoreFactory(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(
            new ProvideGsonFactory(builder.networkModule));
    // UserAccountManager and Retrofit get the same gson object, and UserAccountManager and
    // TokenInterceptor share one PreferenceStore.
    this.provideSettingsRepositoryProvider =
        DoubleCheck.provider(
            new ProvideSettingsRepositoryFactory(
                builder.appModule, providePreferenceStoreProvider, provideGsonProvider));
    this.provideTokenInterceptorProvider =
        DoubleCheck.provider(
            new ProvideTokenInterceptorFactory(
                builder.networkModule, providePreferenceStoreProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            new ProvideOkHttpClientFactory(
                builder.networkModule, provideTokenInterceptorProvider));
    // Asking for ApiService first builds the interceptor, the client and Retrofit in turn.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            new ProvideRetrofitFactory(
                builder.networkModule, provideOkHttpClientProvider, provideGsonProvider));
    this.providerProvider =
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
    this.provideBoardStoreProvider =
        DoubleCheck.provider(
            new ProvideBoardStoreFactory(builder.appModule, getAppProvider));
    this.provideContextStoreProvider =
        DoubleCheck.provider(
            new ProvideContextStoreFactory(builder.appModule, getAppProvider));
    this.apiServiceProvider = providerProvider;
    this.storeProvider = provideContextCacheProvider;
    this.audioPlaybackManagerProvider = provideContextCacheProvider;
    this.stateHelperProvider = provideContextCacheProvider;
    this.soundPlayerProvider = provideContextCacheProvider;
    this.soundManagerProvider = provideContextCacheProvider;
    this.activityDependencyProvider = provideContextCacheProvider;
    this.preferenceStoreProvider = providePreferenceStoreProvider;
    this.userAccountManagerProvider = provideSettingsRepositoryProvider;
    this.settingsRepositoryProvider = provideSettingsRepositoryProvider;
    this.schedulersProvider = provideSettingsRepositoryProvider;
    this.accountManagerProvider = provideSettingsRepositoryProvider;
    this.repositoryProvider = provideSettingsRepositoryProvider;
    this.dataManagerProvider = provideSettingsRepositoryProvider;
    this.leaderBoardRepositoryProvider = provideLeaderBoardRepositoryProvider;
    this.errorHandlerProvider = provideLeaderBoardRepositoryProvider;
    this.presenterDependencyProvider = provideLeaderBoardRepositoryProvider;
    this.sessionManagerProvider = provideLeaderBoardRepositoryProvider;
    this.debugLogWriterFactoryProvider = provideBoardStoreProvider;
    this.contextStoreProvider = provideContextStoreProvider;
  }


  /**
   * Modules are unchecked public fields; a module left null throws NullPointerException only when
   * a provider using it first runs get().
   */
  public static final class Builder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public DatabaseModule databaseModule;

    public Builder() {
    }
  }
}
