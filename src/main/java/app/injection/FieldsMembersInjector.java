/*
 * Sets the httpService and mapUtils fields of an existing AllVehicleMapViewModel from two
 * providers. injectMembers asks each provider for one instance per call, the repository first and
 * then MapUtils. The static methods let a caller write either field directly with an instance it
 * already has.
 */
package app.injection;

import app.ui.MapUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldsMembersInjector implements MembersInjector<AllVehicleMapViewModel> {
  private final Provider<VehicleRepository> httpServiceProvider;
  private final Provider<MapUtils> mapUtilsProvider;

  public FieldsMembersInjector(Provider<VehicleRepository> httpServiceProvider, Provider<MapUtils> mapUtilsProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.mapUtilsProvider = mapUtilsProvider;
  }

  @Override
  public void injectMembers(AllVehicleMapViewModel instance) {
    injectFirstField(instance, httpServiceProvider.get());
    injectSecondField(instance, mapUtilsProvider.get());
  }

  public static void injectFirstField(AllVehicleMapViewModel instance, VehicleRepository httpService) {
    instance.httpService = httpService;
  }

  public static void injectSecondField(AllVehicleMapViewModel instance, MapUtils mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
