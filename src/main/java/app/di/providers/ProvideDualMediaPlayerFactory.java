/*
 * Turns the application Context into a DualMediaPlayer; the factory itself does no caching, so
 * each get() constructs a new player and only the component's DoubleCheck wrapper keeps one.
 */
package app.di.providers;

import android.content.Context;

import app.media.DualMediaPlayer;
import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds one DualMediaPlayer per component, given the application object from provideAppProvider as
 * its Context.
 */
public final class ProvideDualMediaPlayerFactory implements Factory {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ProvideDualMediaPlayerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    AppModule module = this.module;
    // The context is fetched before the module check, so the app provider runs, and can fail,
    // first.
    Context context = contextProvider.get();
    if (module == null) {
      // throw null raises a NullPointerException.
      throw null;
    }
    // The module is only checked, never used to build the player.
    DualMediaPlayer dualMediaPlayer = new DualMediaPlayer(context);
    CommonUtils.requireNonNull(
        dualMediaPlayer, "Cannot return null from a non-@Nullable @Provides method");
    return dualMediaPlayer;
  }
}
