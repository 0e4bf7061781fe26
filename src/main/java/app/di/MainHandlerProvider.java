package app.di;

import android.os.Handler;

import wn.a_2;

/**
 * Provider whose get() returns the Handler from provideBackgroundHandler on every call, with no
 * caching of its own.
 */
public final class MainHandlerProvider implements a_2<Handler> {
  private final AppModule module;

  public MainHandlerProvider(AppModule module) {
    this.module = module;
  }

  public static MainHandlerProvider create(AppModule module) {
    return new MainHandlerProvider(module);
  }

  /**
   * The result is passed through tn.c_2.d before being handed out.
   */
  public static Handler provideMainHandler(AppModule instance) {
    return tn.c_2.d(instance.provideBackgroundHandler());
  }

  @Override
  public Handler get() {
    return provideMainHandler(module);
  }
}
