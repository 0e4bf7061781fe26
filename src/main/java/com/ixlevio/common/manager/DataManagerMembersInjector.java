/*
 * Fills DataManager's dataSource field from a Provider each time injectMembers runs. The static
 * injectDataSource lets a caller set the field directly without a provider.
 */
package com.ixlevio.common.manager;

import javax.inject.Provider;

import database.MiscellaneousDao;

public final class DataManagerMembersInjector implements dagger.MembersInjector<DataManager> {
  private final Provider<MiscellaneousDao> dataSourceProvider;

  public DataManagerMembersInjector(Provider<MiscellaneousDao> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(DataManager instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(DataManager instance, MiscellaneousDao dataSource) {
    instance.dataSource = dataSource;
  }
}
