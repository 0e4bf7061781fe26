/*
 * Fills the activityNavigator field of a DriversFragment. injectMembers takes one navigator from
 * the provider per call and passes it to the static setter, which callers that already hold a
 * navigator can use directly.
 */
package app.drivers.ui;

import app.navigation2.AppNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TokenMembersInjector implements MembersInjector<DriversFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  public TokenMembersInjector(Provider<AppNavigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  @Override
  public void injectMembers(DriversFragment instance) {
    injectTokenProvider(instance, appNavigatorProvider.get());
  }

  public static void injectTokenProvider(DriversFragment instance, AppNavigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }
}
