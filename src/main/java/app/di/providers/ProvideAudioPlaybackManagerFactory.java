/*
 * Turns the application Context into an AudioPlaybackManager; the factory itself does no caching,
 * so each get() constructs a new manager and only the component's DoubleCheck wrapper keeps one.
 */
package app.di.providers;

import android.content.Context;

import app.media.AudioPlaybackManager;
import app.ui.dimension.CommonUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds one AudioPlaybackManager per component, given the application object from provideAppProvider
 * as its Context.
 */
public final class ProvideAudioPlaybackManagerFactory implements Factory {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ProvideAudioPlaybackManagerFactory(AppModule module, Provider<Context> contextProvider) {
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
    // The module is only checked, never used to build the manager.
    AudioPlaybackManager audioPlaybackManager = new AudioPlaybackManager(context);
    CommonUtils.requireNonNull(
        audioPlaybackManager, "Cannot return null from a non-@Nullable @Provides method");
    return audioPlaybackManager;
  }
}
