package app.injection.session;

import app.navigation2.AppNavigator;

import fleet.upload.FleetUploader;

import sn.b_2;

public final class SessionMembersInjector implements b_2<SessionTarget> {
  public static void injectActivityNavigator(SessionTarget instance, AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void injectFleetUploader(SessionTarget instance, FleetUploader fleetUploader) {
    instance.fleetUploader = fleetUploader;
  }
}
