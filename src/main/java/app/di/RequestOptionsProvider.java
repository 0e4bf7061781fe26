package app.di;

import com.bumptech.glide.request.RequestOptions;

import javax.inject.Provider;

/**
 * Provider for Glide request options built by the module's provideImageRequestOptions.
 */
public final class RequestOptionsProvider implements Provider<RequestOptions> {
  private final AppModule module;

  public RequestOptionsProvider(AppModule module) {
    this.module = module;
  }

  public static RequestOptionsProvider create(AppModule module) {
    return new RequestOptionsProvider(module);
  }

  /**
   * Each call asks the module again and wraps the result in Preconditions.checkNotNullFromProvides.
   */
  public static RequestOptions provideRequestOptions(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideImageRequestOptions());
  }

  @Override
  public RequestOptions get() {
    return provideRequestOptions(module);
  }
}
