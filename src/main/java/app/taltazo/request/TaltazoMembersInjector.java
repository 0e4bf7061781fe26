/*
 * Fills an AddVehiclesForTaltazoRequestController with a navigator and an HTTP API service.
 * injectMembers takes one of each from its provider per call, navigator first.
 */
package app.taltazo.request;

import javax.inject.Provider;

import app.navigation2.AppNavigator;

import com.ixlevio.taltazo.TaltazoHttpApiService;

import dagger.MembersInjector;

public final class TaltazoMembersInjector implements MembersInjector<AddVehiclesForTaltazoRequestController> {
    private final Provider<AppNavigator> activityNavigatorProvider;
    private final Provider<TaltazoHttpApiService> httpApiServiceProvider;

    public TaltazoMembersInjector(Provider<AppNavigator> activityNavigatorProvider, Provider<TaltazoHttpApiService> httpApiServiceProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.httpApiServiceProvider = httpApiServiceProvider;
    }

    @Override
    public void injectMembers(AddVehiclesForTaltazoRequestController instance) {
        injectClient(instance, activityNavigatorProvider.get());
        injectApiService(instance, httpApiServiceProvider.get());
    }

  /**
   * injectClient writes activityNavigator and injectApiService writes httpApiService. Either can
   * be called alone with a value the caller already holds, without going through the providers.
   */
  public static void injectClient(AddVehiclesForTaltazoRequestController instance,
      AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void injectApiService(AddVehiclesForTaltazoRequestController instance,
      TaltazoHttpApiService taltazoHttpApiService) {
    instance.httpApiService = taltazoHttpApiService;
  }
}
