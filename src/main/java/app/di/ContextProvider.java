package app.di;

import android.content.Context;

import wn.a_2;

/**
 * Provider that returns provideAppContext from the module on each get(), wrapped by tn.c_2.d.
 */
public final class ContextProvider implements a_2<Context> {
  private final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }

  public static ContextProvider create(AppModule module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(AppModule instance) {
    return tn.c_2.d(instance.provideAppContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
