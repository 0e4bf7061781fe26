/*
 * Dagger factory that builds a FuelResponseFetcher and fills its apiService field. get()
 * constructs through newInstance and then injects the value from the provider, so each call yields
 * a new, injected fetcher.
 */
package app.fuel2;

import api.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FuelResponseFetcherFactory implements Factory<FuelResponseFetcher> {
    private final Provider<ApiService> apiServiceProvider;

    public FuelResponseFetcherFactory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public FuelResponseFetcher get() {
        FuelResponseFetcher instance = newInstance();
        FuelResponseFetcherInjector.injectApiService(instance, apiServiceProvider.get());
        return instance;
    }


    /**
     * Returns an instance whose apiService is still unset; get() injects it.
     */
    public static FuelResponseFetcher newInstance() {
        return new FuelResponseFetcher();
    }
}
