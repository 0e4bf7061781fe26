package geofence2;

import app.navigation2.AppNavigator;

import app.ui.MapUtils;

import dagger.MembersInjector;

public final class ApiMembersInjector implements MembersInjector<AddGeofenceFragment> {
  public static void injectActivityNavigator(AddGeofenceFragment instance, AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void injectViewModelFactory(AddGeofenceFragment instance, MapUtils mapUtils) {
    instance.viewModelFactory = mapUtils;
  }
}
