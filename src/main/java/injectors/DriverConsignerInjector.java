package injectors;

import com.ixlevio.vehicle1.controllers.DriverConsignerController;

import app.navigation2.AppNavigator;
import cards.service.CardsHttpApiService;
import drivers2.DriverManager;

import dagger.MembersInjector;

/**
 * Method names do not match what they set; go by the field assigned.
 */
public final class DriverConsignerInjector implements MembersInjector<DriverConsignerController> {

    public static void injectNavigator(DriverConsignerController instance, AppNavigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }

    /**
     * Sets the cards API service into auxService despite the preferences name.
     */
    public static void injectPreferences(DriverConsignerController instance, CardsHttpApiService auxService) {
        instance.auxService = auxService;
    }

    /**
     * Sets the driver manager into driversHttpApiService despite the analytics name.
     */
    public static void injectAnalytics(DriverConsignerController instance, DriverManager driversHttpApiService) {
        instance.driversHttpApiService = driversHttpApiService;
    }
}
