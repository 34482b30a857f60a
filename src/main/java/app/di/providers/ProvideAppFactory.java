/*
 * Hands out the PlinkitApp that AppModule holds, which the component uses as the shared Context.
 */
package app.di.providers;

import com.pelbelia.plinkit.PlinkitApp;

import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

public final class ProvideAppFactory implements Factory {
  public final AppModule module;

  public ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A null module is not checked first, so reading module.app then throws NullPointerException.
    PlinkitApp app = module.app;
    CommonUtils.requireNonNull(app, "Cannot return null from a non-@Nullable @Provides method");
    return app;
  }
}
