package injectors;

import com.ixlevio.vehicle1.controllers.VehicleControlController;

import vehicles.VehicleRepository;

import dagger.MembersInjector;

/**
 * Sets the controller's repository field directly; no null check is made.
 */
public final class VehicleControlInjector implements MembersInjector<VehicleControlController> {

    public static void injectVehicleRepository(VehicleControlController instance, VehicleRepository vehicleRepository) {
        instance.vehicleRepository = vehicleRepository;
    }
}
