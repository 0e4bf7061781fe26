package database;

import factory.DaoProvider;

public final class MiscellaneousDaoFactory implements DaoProvider {
  /**
   * Returns a bare instance; mapper, typeHelper and the BaseDao fields still need injecting before
   * use.
   */
  public static MiscellaneousDao create() {
    return new MiscellaneousDao();
  }
}
