package geofence2;

import app.navigation2.AppNavigator;

import app.ui.MapUtils;

import sn.b_2;

public final class ApiMembersInjector implements b_2<AddGeofenceFragment> {
  public static void injectActivityNavigator(AddGeofenceFragment instance, AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void injectViewModelFactory(AddGeofenceFragment instance, MapUtils mapUtils) {
    instance.viewModelFactory = mapUtils;
  }
}
