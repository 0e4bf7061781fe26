/*
 * Dagger members injector that gives VehicleControlController its MobilizerApiService.
 * injectMembers takes one value from the provider per call and passes it to the static setter,
 * which can also be called on its own.
 */
package injectors;

import javax.inject.Provider;

import com.ixlevio.vehicle1.controllers.VehicleControlController;

import mobilizer.MobilizerApiService;

import dagger.MembersInjector;

/**
 * Sets the controller's service field directly; no null check is made.
 */
public final class VehicleControlInjector implements MembersInjector<VehicleControlController> {
    private final Provider<MobilizerApiService> mobilizerApiServiceProvider;

    public VehicleControlInjector(Provider<MobilizerApiService> mobilizerApiServiceProvider) {
        this.mobilizerApiServiceProvider = mobilizerApiServiceProvider;
    }

    @Override
    public void injectMembers(VehicleControlController instance) {
        injectMobilizerApiService(instance, mobilizerApiServiceProvider.get());
    }


    /**
     * A later call replaces whatever value an earlier call wrote.
     */
    public static void injectMobilizerApiService(VehicleControlController instance, MobilizerApiService mobilizerApiService) {
        instance.mobilizerApiService = mobilizerApiService;
    }
}
