package app.fuel2;

import api.ApiService;

import injection.MembersInjector;

public final class FuelResponseFetcherInjector implements MembersInjector<FuelResponseFetcher> {

    /**
     * Must run before fetchFuelResponses, which dereferences apiService.
     */
    public static void injectApiService(FuelResponseFetcher instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
