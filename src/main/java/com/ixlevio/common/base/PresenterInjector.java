/*
 * Dagger members injector for BaseActivity. Each injectMembers call takes a navigator from the
 * provider and stores it in the activity's activityNavigator field. The static method does the
 * same assignment for callers that already hold a navigator.
 */
package com.ixlevio.common.base;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.navigation2.AppNavigator;

public final class PresenterInjector implements MembersInjector<BaseActivity> {
  private final Provider<AppNavigator> activityNavigatorProvider;

  public PresenterInjector(Provider<AppNavigator> activityNavigatorProvider) {
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPresenter(instance, activityNavigatorProvider.get());
  }


  public static void injectPresenter(BaseActivity instance, AppNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }



}
