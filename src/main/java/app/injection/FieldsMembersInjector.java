package app.injection;

import app.ui.MapUtils;

import inject.MembersInjector;

/**
 * Sets the injected fields of AllVehicleMapViewModel directly, so the fields must stay non-private
 * and in this package.
 */
public final class FieldsMembersInjector implements MembersInjector<AllVehicleMapViewModel> {
  public static void injectFirstField(AllVehicleMapViewModel instance, VehicleRepository httpService) {
    instance.httpService = httpService;
  }

  public static void injectSecondField(AllVehicleMapViewModel instance, MapUtils mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
