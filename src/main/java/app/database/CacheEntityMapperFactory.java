package app.database;

import provider.DaoProvider;

public final class CacheEntityMapperFactory implements DaoProvider {
  /**
   * Returns an instance whose gson is still null until the members injector sets it.
   */
  public static CacheEntityMapper create() {
    return new CacheEntityMapper();
  }
}
