/*
 * Fills a SessionTarget's navigator and uploader fields from two providers. injectMembers asks
 * each provider once per call, navigator first and then uploader, and each static setter writes
 * one field and can be called alone.
 */
package app.injection.session;

import app.navigation2.AppNavigator;

import fleet.upload.FleetUploader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SessionMembersInjector implements MembersInjector<SessionTarget> {
  private final Provider<AppNavigator> activityNavigatorProvider;
  private final Provider<FleetUploader> fleetUploaderProvider;

  public SessionMembersInjector(Provider<AppNavigator> activityNavigatorProvider, Provider<FleetUploader> fleetUploaderProvider) {
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.fleetUploaderProvider = fleetUploaderProvider;
  }

  @Override
  public void injectMembers(SessionTarget instance) {
    // The navigator is set before the uploader provider is asked, so if that provider throws, the
    // navigator is already written and the uploader field keeps its old value.
    injectActivityNavigator(instance, activityNavigatorProvider.get());
    injectFleetUploader(instance, fleetUploaderProvider.get());
  }

  public static void injectActivityNavigator(SessionTarget instance, AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void injectFleetUploader(SessionTarget instance, FleetUploader fleetUploader) {
    instance.fleetUploader = fleetUploader;
  }
}
