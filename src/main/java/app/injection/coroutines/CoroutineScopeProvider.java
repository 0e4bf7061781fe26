/*
 * Supplies LandingHttpApiService objects to the injection graph. Each get() pulls an ApiService
 * and a CoroutineDispatcher from their providers and builds a new service from them, keeping
 * nothing itself.
 */
package app.injection.coroutines;

import api.ApiService;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class CoroutineScopeProvider implements Provider<LandingHttpApiService> {
  private final Provider<ApiService> repository;

  private final Provider<CoroutineDispatcher> dispatcher;

  public CoroutineScopeProvider(Provider<ApiService> repository,
      Provider<CoroutineDispatcher> dispatcher) {
    this.repository = repository;
    this.dispatcher = dispatcher;
  }

  public static CoroutineScopeProvider create(Provider<ApiService> repository,
      Provider<CoroutineDispatcher> dispatcher) {
    return new CoroutineScopeProvider(repository, dispatcher);
  }

  /**
   * Static builder for code that already holds both values. Arguments go in as repository, then
   * dispatcher, matching the service constructor.
   */
  public static LandingHttpApiService provideScope(ApiService repository, CoroutineDispatcher dispatcher) {
    return new LandingHttpApiService(repository, dispatcher);
  }

  @Override
  public LandingHttpApiService get() {
    return provideScope(repository.get(), dispatcher.get());
  }
}
