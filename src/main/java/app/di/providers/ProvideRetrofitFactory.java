package app.di.providers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import i.f.d.e;

import javax.inject.Provider;

import o.t;
import o.x;

import r.q_2;
import r.s;

/**
 * Builds the Retrofit object once per component from the shared client and gson object.
 */
public final class ProvideRetrofitFactory implements Factory {
  public final NetworkModule networkModule;

  public final Provider<x> okHttpClientProvider;

  public final Provider<e> gsonProvider;

  public ProvideRetrofitFactory(
      NetworkModule networkModule,
      Provider<x> okHttpClientProvider,
      Provider<e> gsonProvider) {
    this.networkModule = networkModule;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = this.networkModule;
    x okHttpClient = okHttpClientProvider.get();
    e gson = gsonProvider.get();
    if (networkModule == null) {
      throw null;
    }
    r.m_2 platform = r.m_2.a;
    ArrayList converterFactories = new ArrayList<>();
    ArrayList callAdapterFactories = new ArrayList<>();
    // This entry sits ahead of the gson-based converter; reordering changes which factory is tried
    // first.
    converterFactories.add(new r.a());
    s.a("https://api.backend.example/api/", "baseUrl == null");
    t.a urlBuilder = new t.a();
    t baseUrl;
    // A base URL that fails to parse becomes null and throws IllegalArgumentException just below.
    if (urlBuilder.a(null, "https://api.backend.example/api/") == t.a.a_2.SUCCESS) {
      baseUrl = urlBuilder.a();
    } else {
      baseUrl = null;
    }
    if (baseUrl == null) {
      throw new IllegalArgumentException("Illegal URL: " + "https://api.backend.example/api/");
    }
    s.a(baseUrl, "baseUrl == null");
    List<String> pathSegments = baseUrl.f;
    // The last path segment is empty only when the path ends in a slash. For example, "/api/"
    // gives ["api", ""] and passes, but "/api" gives ["api"] and throws.
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    s.a(okHttpClient, "client == null");
    s.a(okHttpClient, "factory == null");
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    r.u.a.a converterFactory = new r.u.a.a(gson);
    s.a(converterFactory, "factory == null");
    converterFactories.add(converterFactory);
    r.t.a.h_2 callAdapterFactory = new r.t.a.h_2(null, false);
    s.a(callAdapterFactory, "factory == null");
    callAdapterFactories.add(callAdapterFactory);
    Executor callbackExecutor = platform.a();
    ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
    // The platform's factory is appended last, so callAdapterFactory comes before it in the list.
    allCallAdapterFactories.add(platform.a(callbackExecutor));
    ArrayList allConverterFactories = new ArrayList<>(converterFactories);
    q_2 retrofit = new q_2(okHttpClient, baseUrl, allConverterFactories, allCallAdapterFactories,
        callbackExecutor, false);
    CommonUtils.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
