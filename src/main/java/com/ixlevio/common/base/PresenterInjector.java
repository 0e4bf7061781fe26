package com.ixlevio.common.base;

import dagger.MembersInjector;
import app.navigation2.AppNavigator;

public final class PresenterInjector implements MembersInjector<BaseActivity> {

  /**
   * Assigns the navigator straight onto the activity's field; nothing else is injected.
   */
  public static void injectPresenter(BaseActivity instance, AppNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }



}
