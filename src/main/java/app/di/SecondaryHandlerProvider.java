/*
 * Supplies a Handler to the injection graph by asking the module on every get(). Nothing is cached
 * here, so whether the same Handler comes back each time depends on the module.
 */
package app.di;

import android.os.Handler;

import javax.inject.Provider;

public final class SecondaryHandlerProvider implements Provider<Handler> {
  private final AppModule module;

  public SecondaryHandlerProvider(AppModule module) {
    this.module = module;
  }

  public static SecondaryHandlerProvider create(AppModule module) {
    return new SecondaryHandlerProvider(module);
  }

  /**
   * The result passes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static Handler provideSecondaryHandler(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMainHandler());
  }

  @Override
  public Handler get() {
    return provideSecondaryHandler(module);
  }
}
