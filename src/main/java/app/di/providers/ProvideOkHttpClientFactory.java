package app.di.providers;

import com.pelbelia.plinkit.data.network.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the shared client that Retrofit uses; every request goes through the single
 * TokenInterceptor.
 */
public final class ProvideOkHttpClientFactory implements Factory {
  public final NetworkModule networkModule;

  public final Provider<TokenInterceptor> tokenInterceptorProvider;

  public ProvideOkHttpClientFactory(
      NetworkModule networkModule, Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.networkModule = networkModule;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = this.networkModule;
    TokenInterceptor tokenInterceptor = tokenInterceptorProvider.get();
    if (networkModule == null) {
      throw null;
    }
    // Each of the three timeout fields is 60 seconds.
    // The two interceptors go into separate lists, builder.networkInterceptors and builder.interceptors; keep each in its own
    // list.
    // The level is fixed to NONE here.
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .addNetworkInterceptor(tokenInterceptor)
        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
        .build();
    CommonUtils.requireNonNull(
        okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
    return okHttpClient;
  }
}
