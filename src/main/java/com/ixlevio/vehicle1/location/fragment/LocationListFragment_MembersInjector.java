package com.ixlevio.vehicle1.location.fragment;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;

/**
 * Targets VehicleActionsBinder despite its name. Only injectHelper sets its single field,
 * activityNavigator.
 */
public final class LocationListFragment_MembersInjector implements MembersInjector<VehicleActionsBinder> {
  @Override
  public void injectMembers(VehicleActionsBinder instance) {
    // Fields are set only through the static inject method below.
    throw new UnsupportedOperationException();
  }

  public static void injectHelper(VehicleActionsBinder instance, AppNavigator helper) {
    instance.activityNavigator = helper;
  }
}
