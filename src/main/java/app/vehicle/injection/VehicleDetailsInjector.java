/*
 * Dagger members injector that puts an AppNavigator into VehicleDetailsStore's appNavigator field,
 * with one provider call per injectMembers call.
 */
package app.vehicle.injection;

import javax.inject.Provider;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;

public final class VehicleDetailsInjector implements MembersInjector<VehicleDetailsStore> {
    private final Provider<AppNavigator> appNavigatorProvider;

    public VehicleDetailsInjector(Provider<AppNavigator> appNavigatorProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
    }

    @Override
    public void injectMembers(VehicleDetailsStore instance) {
        injectStore(instance, appNavigatorProvider.get());
    }


    /**
     * Named injectStore, but it sets the navigator, not a store.
     */
    public static void injectStore(VehicleDetailsStore instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }
}
