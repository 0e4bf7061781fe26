/*
 * Supplies a Geocoder by asking the module to build one on the context that the second provider
 * returns at the moment of each get(), and caches nothing itself.
 */
package app.di;

import android.content.Context;
import android.location.Geocoder;

import javax.inject.Provider;

public final class GeocoderProvider implements Provider<Geocoder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public GeocoderProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static GeocoderProvider create(AppModule module, Provider<Context> contextProvider) {
    return new GeocoderProvider(module, contextProvider);
  }

  public static Geocoder provideGeocoder(AppModule instance, Context context) {
    // A null Geocoder from the module makes checkNotNullFromProvides throw instead of returning
    // it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGeocoder(context));
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(module, contextProvider.get());
  }
}
