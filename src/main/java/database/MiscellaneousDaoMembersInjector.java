/*
 * Assigns MiscellaneousDao's package-visible mapper and typeHelper fields from providers, taking a
 * new value from each on every injectMembers call. It leaves the inherited database and
 * cursorMapper alone; BaseDaoMembersInjector sets those.
 */
package database;

import javax.inject.Provider;

import app.database.CacheEntityMapper;
import dagger.MembersInjector;
import sql.DatabaseTypeCodes;

public final class MiscellaneousDaoMembersInjector implements MembersInjector<MiscellaneousDao> {
  private final Provider<CacheEntityMapper> mapperProvider;
  private final Provider<DatabaseTypeCodes> typeHelperProvider;

  public MiscellaneousDaoMembersInjector(Provider<CacheEntityMapper> mapperProvider, Provider<DatabaseTypeCodes> typeHelperProvider) {
    this.mapperProvider = mapperProvider;
    this.typeHelperProvider = typeHelperProvider;
  }

  @Override
  public void injectMembers(MiscellaneousDao instance) {
    injectMapper(instance, mapperProvider.get());
    injectTypeHelper(instance, typeHelperProvider.get());
  }

  /**
   * These static setters allow assigning one field without building an injector.
   */
  public static void injectMapper(MiscellaneousDao instance, CacheEntityMapper mapper) {
    instance.mapper = mapper;
  }

  public static void injectTypeHelper(MiscellaneousDao instance, DatabaseTypeCodes typeHelper) {
    instance.typeHelper = typeHelper;
  }
}
