package app.di.providers;

import com.pelbelia.plinkit.data.network.ApiService;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.inject.Provider;

import r.q_2;

/**
 * Builds the ApiService proxy that dispatches every call to r.p_2 with the given retrofit object.
 */
public final class ProvideApiServiceFactory implements Factory {
  public final NetworkModule networkModule;

  public final Provider<q_2> retrofitProvider;

  public ProvideApiServiceFactory(
      NetworkModule networkModule, Provider<q_2> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = this.networkModule;
    // The whole network chain is resolved before any null check below, so a null module still
    // constructs it first.
    q_2 retrofit = retrofitProvider.get();
    if (networkModule == null) {
      throw null;
    }
    if (retrofit == null) {
      throw null;
    }
    // ApiService must be an interface that extends no other interface; either violation throws
    // IllegalArgumentException at injection.
    if (!ApiService.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    if (ApiService.class.getInterfaces().length > 0) {
      throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
    }
    // When the flag is set, every non-default service method is loaded up front
    if (retrofit.f) {
      r.m_2 platform = r.m_2.a;
      for (Method method : ApiService.class.getDeclaredMethods()) {
        // Methods for which platform.a returns true are skipped.
        if (!platform.a(method)) {
          retrofit.a(method);
        }
      }
    }
    ApiService service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
        new Class[]{ApiService.class}, new r.p_2(retrofit, ApiService.class));
    CommonUtils.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
