package app.di.providers;

import com.pelbelia.plinkit.data.network.ApiService;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the ApiService proxy that dispatches every call through Retrofit's invocation handler with the given retrofit object.
 */
public final class ProvideApiServiceFactory implements Factory {
  public final NetworkModule networkModule;

  public final Provider<Retrofit> retrofitProvider;

  public ProvideApiServiceFactory(
      NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
    this.networkModule = networkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    NetworkModule networkModule = this.networkModule;
    // The whole network chain is resolved before any null check below, so a null module still
    // constructs it first.
    Retrofit retrofit = retrofitProvider.get();
    if (networkModule == null) {
      throw null;
    }
    if (retrofit == null) {
      throw null;
    }
    // ApiService must be an interface that extends no other interface; either violation throws
    // IllegalArgumentException at injection.
    // With validateEagerly set, every non-default service method is loaded up front
    ApiService service = retrofit.create(ApiService.class);
    CommonUtils.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
