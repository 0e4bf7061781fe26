/*
 * Dagger members injector for FuelWidgetController that sets its fetcher and navigator fields.
 * injectMembers gets one value from each provider and assigns the fetcher first, then the
 * navigator. Each static helper sets a single field and needs no injector instance.
 */
package app.fuel2;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FuelViewModelInjector implements MembersInjector<FuelWidgetController> {
    private final Provider<FuelResponseFetcher> fetcherProvider;
    private final Provider<AppNavigator> callbackProvider;

    public FuelViewModelInjector(Provider<FuelResponseFetcher> fetcherProvider, Provider<AppNavigator> callbackProvider) {
        this.fetcherProvider = fetcherProvider;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public void injectMembers(FuelWidgetController instance) {
        injectFetcher(instance, fetcherProvider.get());
        injectReporter(instance, callbackProvider.get());
    }


    /**
     * Stores the FuelResponseFetcher in the field named apiService.
     */
    public static void injectFetcher(FuelWidgetController instance, FuelResponseFetcher apiService) {
        instance.apiService = apiService;
    }

    /**
     * The navigator is stored in the field named activityNavigator.
     */
    public static void injectReporter(FuelWidgetController instance, AppNavigator callback) {
        instance.activityNavigator = callback;
    }
}
