/*
 * Lets generated code get the module's Gson either through the Provider interface or, without a
 * provider object, through the static provideGson.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Provider returning the module's Gson, passed through Preconditions.checkNotNullFromProvides on every get().
 */
public final class GsonProvider implements Provider<Gson> {
  private final AppModule module;

  public GsonProvider(AppModule module) {
    this.module = module;
  }

  /**
   * Same as calling the constructor, and kept for generated code that builds providers through
   * static factories.
   */
  public static GsonProvider create(AppModule module) {
    return new GsonProvider(module);
  }

  public static Gson provideGson(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
