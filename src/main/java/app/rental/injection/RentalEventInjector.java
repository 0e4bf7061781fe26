package app.rental.injection;

import app.navigation2.AppNavigator;
import sensor.SensorRepository;

import dagger.MembersInjector;

/**
 * Each setter writes one field; the order of calls does not matter.
 */
public final class RentalEventInjector implements MembersInjector<RentalEventHandler> {

    /**
     * Name says tracker but it sets the sensor repository.
     */
    public static void injectTracker(RentalEventHandler instance, SensorRepository sensorRepository) {
        instance.sensorRepository = sensorRepository;
    }

    public static void injectEvents(RentalEventHandler instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }
}
