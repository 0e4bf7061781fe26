package app.di;

import android.os.Handler;

import wn.a_2;

/**
 * Provider exposed as the secondary Handler, yet it returns what provideMainHandler builds.
 */
public final class SecondaryHandlerProvider implements a_2<Handler> {
  private final AppModule module;

  public SecondaryHandlerProvider(AppModule module) {
    this.module = module;
  }

  public static SecondaryHandlerProvider create(AppModule module) {
    return new SecondaryHandlerProvider(module);
  }

  /**
   * The result passes through tn.c_2.d before being returned.
   */
  public static Handler provideSecondaryHandler(AppModule instance) {
    return tn.c_2.d(instance.provideMainHandler());
  }

  @Override
  public Handler get() {
    return provideSecondaryHandler(module);
  }
}
