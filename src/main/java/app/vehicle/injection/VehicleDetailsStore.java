/*
 * A holder without behaviour.
 */
package app.vehicle.injection;

import app.navigation2.AppNavigator;

/**
 * Injection target of VehicleDetailsInjector, named nowhere else: holds the navigator it sets.
 */
public class VehicleDetailsStore {
    /**
     * Package-private: only this package's code sets it directly.
     */
    AppNavigator appNavigator;
}
