package app.di.providers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit object once per component from the shared client and gson object.
 */
public final class ProvideRetrofitFactory implements Factory {
  public final NetworkModule networkModule;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  public ProvideRetrofitFactory(
      NetworkModule networkModule,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.networkModule = networkModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = this.networkModule;
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Gson gson = gsonProvider.get();
    if (networkModule == null) {
      throw null;
    }
    // A base URL that fails to parse becomes null and throws IllegalArgumentException just below.
    // The last path segment is empty only when the path ends in a slash. For example, "/api/"
    // gives ["api", ""] and passes, but "/api" gives ["api"] and throws.
    // The platform's factory is appended last, so callAdapterFactory comes before it in the list.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("plinkit.api.url", "https://api.backend.example/api/"))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
    CommonUtils.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
