package com.ixlevio.common.manager;

import database.MiscellaneousDao;

/**
 * Writes the DAO into DataManager's package-private field; DataManager invokes this indirectly
 * through its constructor injection.
 */
public final class DataManagerMembersInjector implements dagger.MembersInjector<DataManager> {
  public static void injectDataSource(DataManager instance, MiscellaneousDao dataSource) {
    instance.dataSource = dataSource;
  }
}
