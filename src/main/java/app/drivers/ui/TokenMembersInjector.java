package app.drivers.ui;

import app.navigation2.AppNavigator;

import sn.b_2;

/**
 * Assigns the navigator into the fragment's activityNavigator field.
 */
public final class TokenMembersInjector implements b_2<DriversFragment> {
  public static void injectTokenProvider(DriversFragment instance, AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }
}
