/*
 * Dagger factory that builds a MiscellaneousDao through its empty constructor and leaves all
 * injected fields unset.
 */
package database;

import dagger.internal.Factory;

public final class MiscellaneousDaoFactory implements Factory<MiscellaneousDao> {
  @Override
  public MiscellaneousDao get() {
    return create();
  }

  public static MiscellaneousDao create() {
    return new MiscellaneousDao();
  }
}
