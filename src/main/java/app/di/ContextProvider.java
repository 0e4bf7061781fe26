/*
 * Exposes the module's application context to the injection graph, and generated code can use the
 * provider object or call the static provideContext with the module directly.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provider that returns provideAppContext from the module on each get(), wrapped by Preconditions.checkNotNullFromProvides.
 */
public final class ContextProvider implements Provider<Context> {
  private final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }

  public static ContextProvider create(AppModule module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(AppModule instance) {
    // A null context from the module throws here instead of reaching callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
