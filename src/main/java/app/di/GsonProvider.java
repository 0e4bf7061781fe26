package app.di;

import com.google.gson.Gson;

import wn.a_2;

/**
 * Provider returning the module's Gson, passed through tn.c_2.d on every get().
 */
public final class GsonProvider implements a_2<Gson> {
  private final AppModule module;

  public GsonProvider(AppModule module) {
    this.module = module;
  }

  public static GsonProvider create(AppModule module) {
    return new GsonProvider(module);
  }

  public static Gson provideGson(AppModule instance) {
    return tn.c_2.d(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
