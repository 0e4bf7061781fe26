/*
 * Dagger members injector for DriverConsignerController that sets three fields: an AppNavigator, a
 * CardsHttpApiService and a DriverManager. injectMembers pulls one value from each provider and
 * assigns them in that order through the static setters, whose names do not match the fields they
 * set.
 */
package injectors;

import javax.inject.Provider;

import com.ixlevio.vehicle1.controllers.DriverConsignerController;

import app.navigation2.AppNavigator;
import cards.service.CardsHttpApiService;
import drivers2.DriverManager;

import dagger.MembersInjector;

public final class DriverConsignerInjector implements MembersInjector<DriverConsignerController> {
    private final Provider<AppNavigator> activityNavigatorProvider;
    private final Provider<CardsHttpApiService> auxServiceProvider;
    /**
     * Supplies a DriverManager, despite the field name driversHttpApiServiceProvider.
     */
    private final Provider<DriverManager> driversHttpApiServiceProvider;

    public DriverConsignerInjector(Provider<AppNavigator> activityNavigatorProvider, Provider<CardsHttpApiService> auxServiceProvider, Provider<DriverManager> driversHttpApiServiceProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.auxServiceProvider = auxServiceProvider;
        this.driversHttpApiServiceProvider = driversHttpApiServiceProvider;
    }

    @Override
    public void injectMembers(DriverConsignerController instance) {
        // Every injectMembers call asks each provider anew, so the controller receives whatever
        // the providers return at that time.
        injectNavigator(instance, activityNavigatorProvider.get());
        injectPreferences(instance, auxServiceProvider.get());
        injectAnalytics(instance, driversHttpApiServiceProvider.get());
    }


    public static void injectNavigator(DriverConsignerController instance, AppNavigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }

    /**
     * Sets the cards API service into cardsHttpApiService despite the preferences name.
     */
    public static void injectPreferences(DriverConsignerController instance, CardsHttpApiService auxService) {
        instance.cardsHttpApiService = auxService;
    }

    /**
     * injectAnalytics stores the DriverManager into driversHttpApiService; no analytics object is
     * involved.
     */
    public static void injectAnalytics(DriverConsignerController instance, DriverManager driversHttpApiService) {
        instance.driversHttpApiService = driversHttpApiService;
    }
}
