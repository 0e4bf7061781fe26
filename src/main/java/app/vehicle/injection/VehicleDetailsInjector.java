package app.vehicle.injection;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;

public final class VehicleDetailsInjector implements MembersInjector<VehicleDetailsStore> {

    /**
     * Sets the appNavigator field directly on the store.
     */
    public static void injectStore(VehicleDetailsStore instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }
}
