/*
 * Gives an AddGeofenceFragment its navigator and map utilities. injectMembers takes one of each
 * from its provider per call, navigator first, and passes them to static setters that each write a
 * single field.
 */
package geofence2;

import javax.inject.Provider;

import app.navigation2.AppNavigator;

import app.ui.MapUtils;

import dagger.MembersInjector;

public final class ApiMembersInjector implements MembersInjector<AddGeofenceFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;
  private final Provider<MapUtils> mapUtilsProvider;

  public ApiMembersInjector(Provider<AppNavigator> appNavigatorProvider, Provider<MapUtils> mapUtilsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.mapUtilsProvider = mapUtilsProvider;
  }

  @Override
  public void injectMembers(AddGeofenceFragment instance) {
    injectActivityNavigator(instance, appNavigatorProvider.get());
    injectMapUtils(instance, mapUtilsProvider.get());
  }

  public static void injectActivityNavigator(AddGeofenceFragment instance, AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  /**
   * Can be called alone to set the map utilities from a value the caller already holds, leaving
   * the navigator field untouched.
   */
  public static void injectMapUtils(AddGeofenceFragment instance, MapUtils mapUtils) {
    instance.mapUtils = mapUtils;
  }
}
