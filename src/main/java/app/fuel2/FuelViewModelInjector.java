package app.fuel2;

import app.navigation2.AppNavigator;

import injection.MembersInjector;

public final class FuelViewModelInjector implements MembersInjector<FuelWidgetController> {

    /**
     * The parameter named apiService is the fetcher, not the API service.
     */
    public static void injectFetcher(FuelWidgetController instance, FuelResponseFetcher apiService) {
        instance.apiService = apiService;
    }

    /**
     * The navigator is stored in the field named callback.
     */
    public static void injectReporter(FuelWidgetController instance, AppNavigator callback) {
        instance.callback = callback;
    }
}
