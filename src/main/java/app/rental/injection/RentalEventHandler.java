/*
 * Package-private fields let injection code in the same package assign them; both stay null until
 * it runs.
 */
package app.rental.injection;

import app.navigation2.AppNavigator;
import sensor.SensorRepository;

/**
 * Injection target of RentalEventInjector, named nowhere else: holds the two services it sets.
 */
public class RentalEventHandler {
    SensorRepository sensorRepository;
    AppNavigator appNavigator;
}
