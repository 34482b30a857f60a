/*
 * Builds the Gson that both Retrofit's converter and UserAccountManager receive through the
 * component's single provider.
 */
package app.di.providers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

public final class ProvideGsonFactory implements Factory {
  public final NetworkModule networkModule;

  public ProvideGsonFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Object get() {
    if (networkModule == null) {
      throw null;
    }
    // setLenient makes Gson accept JSON that strict parsing rejects, such as unquoted names or
    // single-quoted strings.
    Gson gson = new GsonBuilder().setLenient().create();
    CommonUtils.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
