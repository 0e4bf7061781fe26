package app.injection.manager;

import com.ixlevio.common.manager.RatingManager;

import sn.b_2;

/**
 * Assigns the rating manager into the view model's appRatingManager field.
 */
public final class ManagerMembersInjector implements b_2<RatingViewModel> {
  public static void injectManager(RatingViewModel instance, RatingManager manager) {
    instance.appRatingManager = manager;
  }
}
