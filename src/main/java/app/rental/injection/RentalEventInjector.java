/*
 * Dagger members injector that gives RentalEventHandler a SensorRepository and an AppNavigator.
 * injectMembers reads one value from each provider and passes it to the matching static setter,
 * sensor repository first.
 */
package app.rental.injection;

import javax.inject.Provider;

import app.navigation2.AppNavigator;
import sensor.SensorRepository;

import dagger.MembersInjector;

public final class RentalEventInjector implements MembersInjector<RentalEventHandler> {
    private final Provider<SensorRepository> sensorRepositoryProvider;
    private final Provider<AppNavigator> appNavigatorProvider;

    public RentalEventInjector(Provider<SensorRepository> sensorRepositoryProvider, Provider<AppNavigator> appNavigatorProvider) {
        this.sensorRepositoryProvider = sensorRepositoryProvider;
        this.appNavigatorProvider = appNavigatorProvider;
    }

    @Override
    public void injectMembers(RentalEventHandler instance) {
        injectTracker(instance, sensorRepositoryProvider.get());
        injectEvents(instance, appNavigatorProvider.get());
    }


    /**
     * Despite the name injectTracker, this sets the sensorRepository field.
     */
    public static void injectTracker(RentalEventHandler instance, SensorRepository sensorRepository) {
        instance.sensorRepository = sensorRepository;
    }

    /**
     * injectEvents sets the appNavigator field and nothing else.
     */
    public static void injectEvents(RentalEventHandler instance, AppNavigator appNavigator) {
        instance.appNavigator = appNavigator;
    }
}
