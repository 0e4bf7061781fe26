/*
 * Dagger factory whose get and create each return a new CacheEntityMapper with its gson field
 * still unset.
 */
package app.database;

import dagger.internal.Factory;

public final class CacheEntityMapperFactory implements Factory<CacheEntityMapper> {
  @Override
  public CacheEntityMapper get() {
    return create();
  }

  public static CacheEntityMapper create() {
    return new CacheEntityMapper();
  }
}
