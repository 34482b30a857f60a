package app.di.providers;

import com.pelbelia.plinkit.data.network.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import o.x;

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
    x.b builder = new x.b();
    // Each of the three timeout fields is 60 seconds.
    builder.w = x.b.a("timeout", 60L, TimeUnit.SECONDS);
    builder.x_2 = x.b.a("timeout", 60L, TimeUnit.SECONDS);
    builder.y = x.b.a("timeout", 60L, TimeUnit.SECONDS);
    // The two interceptors go into separate lists, builder.f and builder.e; keep each in its own
    // list.
    builder.f.add(tokenInterceptor);
    o.k0.a loggingInterceptor = new o.k0.a();
    o.k0.a.a_2 level = o.k0.a.a_2.NONE;
    if (level == null) {
      throw new NullPointerException("level == null. Use Level.NONE instead.");
    }
    // The level is fixed to NONE here.
    loggingInterceptor.b_3 = level;
    builder.e.add(loggingInterceptor);
    x okHttpClient = new x(builder);
    CommonUtils.requireNonNull(
        okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
    return okHttpClient;
  }
}
