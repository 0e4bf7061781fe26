package app.di;

import com.bumptech.glide.request.h_2;

import wn.a_2;

/**
 * Provider for Glide h_2 request options built by the module's provideImageRequestOptions.
 */
public final class RequestOptionsProvider implements a_2<h_2> {
  private final AppModule module;

  public RequestOptionsProvider(AppModule module) {
    this.module = module;
  }

  public static RequestOptionsProvider create(AppModule module) {
    return new RequestOptionsProvider(module);
  }

  /**
   * Each call asks the module again and wraps the result in tn.c_2.d.
   */
  public static h_2 provideRequestOptions(AppModule instance) {
    return tn.c_2.d(instance.provideImageRequestOptions());
  }

  @Override
  public h_2 get() {
    return provideRequestOptions(module);
  }
}
