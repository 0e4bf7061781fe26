package app.fuel2;

import dagger.internal.Factory;

public final class FuelResponseFetcherFactory implements Factory<FuelResponseFetcher> {
    @Override
    public FuelResponseFetcher get() {
        return newInstance();
    }


    /**
     * Returns an instance whose apiService is still unset.
     */
    public static FuelResponseFetcher newInstance() {
        return new FuelResponseFetcher();
    }
}
