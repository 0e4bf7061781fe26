package app.fuel2;

import providers.DaoProvider;

public final class FuelResponseFetcherFactory implements DaoProvider {

    /**
     * Returns an instance whose apiService is still unset.
     */
    public static FuelResponseFetcher newInstance() {
        return new FuelResponseFetcher();
    }
}
