package app.fuel2;

import app.navigation2.AppNavigator;

/**
 * Injection target of FuelViewModelInjector; nothing else in the tree names it, so it holds only the two fields that
 * injector sets (the fuel price fetcher and the navigator).
 */
public class FuelWidgetController {
    FuelResponseFetcher apiService;
    AppNavigator callback;
}
