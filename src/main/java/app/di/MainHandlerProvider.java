package app.di;

import android.os.Handler;

import javax.inject.Provider;

/**
 * Provider whose get() returns a Handler bound to the main looper on every call, with no
 * caching of its own.
 */
public final class MainHandlerProvider implements Provider<Handler> {
  private final AppModule module;

  public MainHandlerProvider(AppModule module) {
    this.module = module;
  }

  public static MainHandlerProvider create(AppModule module) {
    return new MainHandlerProvider(module);
  }

  /**
   * The result is passed through Preconditions.checkNotNullFromProvides before being handed out.
   */
  public static Handler provideMainHandler(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMainHandler());
  }

  @Override
  public Handler get() {
    return provideMainHandler(module);
  }
}
