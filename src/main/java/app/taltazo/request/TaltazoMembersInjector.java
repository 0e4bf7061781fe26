package app.taltazo.request;

import app.navigation2.AppNavigator;

import com.ixlevio.taltazo.TaltazoHttpApiService;

import dagger.MembersInjector;

/**
 * Static member-injection helpers that assign the navigator and the HTTP API service straight into
 * the controller's fields.
 */
public final class TaltazoMembersInjector implements MembersInjector<AddVehiclesForTaltazoRequestController> {
  public static void injectClient(AddVehiclesForTaltazoRequestController instance,
      AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void injectApiService(AddVehiclesForTaltazoRequestController instance,
      TaltazoHttpApiService taltazoHttpApiService) {
    instance.httpApiService = taltazoHttpApiService;
  }
}
