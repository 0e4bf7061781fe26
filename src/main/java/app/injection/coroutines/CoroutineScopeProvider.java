package app.injection.coroutines;

import api.ApiService;

import kotlinx.coroutines.g0_2;

import wn.a_2;

/**
 * Creates a new LandingHttpApiService from the API service and dispatcher on each get().
 */
public final class CoroutineScopeProvider implements a_2<LandingHttpApiService> {
  private final a_2<ApiService> repository;

  private final a_2<g0_2> dispatcher;

  public CoroutineScopeProvider(a_2<ApiService> repository,
      a_2<g0_2> dispatcher) {
    this.repository = repository;
    this.dispatcher = dispatcher;
  }

  public static CoroutineScopeProvider create(a_2<ApiService> repository,
      a_2<g0_2> dispatcher) {
    return new CoroutineScopeProvider(repository, dispatcher);
  }

  /**
   * Static entry point that takes already-resolved dependencies, so the providers are not used
   * here.
   */
  public static LandingHttpApiService provideScope(ApiService repository, g0_2 dispatcher) {
    return new LandingHttpApiService(repository, dispatcher);
  }

  @Override
  public LandingHttpApiService get() {
    return provideScope(repository.get(), dispatcher.get());
  }
}
