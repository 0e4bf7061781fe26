/*
 * Sets a RatingViewModel's appRatingManager from the provider, asking it once per injectMembers
 * call, and the static setter can take a manager obtained elsewhere.
 */
package app.injection.manager;

import com.ixlevio.common.manager.RatingManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManagerMembersInjector implements MembersInjector<RatingViewModel> {
  private final Provider<RatingManager> managerProvider;

  public ManagerMembersInjector(Provider<RatingManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public void injectMembers(RatingViewModel instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(RatingViewModel instance, RatingManager manager) {
    instance.appRatingManager = manager;
  }
}
