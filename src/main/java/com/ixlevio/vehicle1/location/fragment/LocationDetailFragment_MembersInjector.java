/*
 * Dagger members injector for LocationFragment. The two static methods store MapUtils in mapUtils
 * and the AppNavigator, passed as requestHelper, in routeLauncher. Calling injectMembers throws
 * UnsupportedOperationException.
 */
package com.ixlevio.vehicle1.location.fragment;

import app.navigation2.AppNavigator;

import app.ui.MapUtils;

import dagger.MembersInjector;

public final class LocationDetailFragment_MembersInjector implements MembersInjector<LocationFragment> {
  @Override
  public void injectMembers(LocationFragment instance) {
    // Fields are set only through the static inject methods below.
    throw new UnsupportedOperationException();
  }

  public static void injectUtilities(LocationFragment instance, MapUtils utilities) {
    instance.mapUtils = utilities;
  }

  public static void injectRequestHelper(LocationFragment instance, AppNavigator requestHelper) {
    instance.routeLauncher = requestHelper;
  }
}
