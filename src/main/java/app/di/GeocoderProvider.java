package app.di;

import android.content.Context;
import android.location.Geocoder;

import wn.a_2;

/**
 * Builds a Geocoder from a Context fetched through the injected context provider.
 */
public final class GeocoderProvider implements a_2<Geocoder> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public GeocoderProvider(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static GeocoderProvider create(AppModule module, a_2<Context> contextProvider) {
    return new GeocoderProvider(module, contextProvider);
  }

  public static Geocoder provideGeocoder(AppModule instance, Context context) {
    return tn.c_2.d(instance.provideGeocoder(context));
  }

  /**
   * The context provider is read again on every get(), so each call builds a fresh Geocoder.
   */
  @Override
  public Geocoder get() {
    return provideGeocoder(module, contextProvider.get());
  }
}
