package app.di.providers;

import i.f.d.e;
import i.f.d.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

/**
 * Builds the gson object once per component; nothing is registered, so allFactories ends up empty.
 */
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
    i.f.d.c0.o_2 excluder = i.f.d.c0.o_2.g;
    x longSerializationPolicy = x.DEFAULT;
    i.f.d.c fieldNamingPolicy = i.f.d.c.IDENTITY;
    HashMap instanceCreators = new HashMap<>();
    ArrayList factories = new ArrayList<>();
    ArrayList hierarchyFactories = new ArrayList<>();
    ArrayList allFactories = new ArrayList<>();
    // Registered factories go in reversed, ahead of hierarchy factories; keep this order if
    // entries are added.
    allFactories.addAll(factories);
    Collections.reverse(allFactories);
    allFactories.addAll(hierarchyFactories);
    // The boolean arguments are told apart only by position; keep their order when editing.
    e gson = new e(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false,
        true, false, longSerializationPolicy, allFactories);
    CommonUtils.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
