/*
 * Dagger members injector that assigns an ApiService to FuelResponseFetcher's package-visible
 * apiService field, taking one value from the provider per injectMembers call. The static
 * injectApiService is also what FuelResponseFetcherFactory.get uses.
 */
package app.fuel2;

import api.ApiService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FuelResponseFetcherInjector implements MembersInjector<FuelResponseFetcher> {
    private final Provider<ApiService> apiServiceProvider;

    public FuelResponseFetcherInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(FuelResponseFetcher instance) {
        injectApiService(instance, apiServiceProvider.get());
    }


    public static void injectApiService(FuelResponseFetcher instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
