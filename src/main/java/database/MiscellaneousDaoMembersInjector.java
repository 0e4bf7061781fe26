package database;

import app.database.CacheEntityMapper;
import dagger.MembersInjector;
import sql.DatabaseTypeCodes;

public final class MiscellaneousDaoMembersInjector implements MembersInjector<MiscellaneousDao> {
  /**
   * Used by every get, insert and update call to convert between entities and rows.
   */
  public static void injectMapper(MiscellaneousDao instance, CacheEntityMapper mapper) {
    instance.mapper = mapper;
  }

  /**
   * Supplies the select and where clauses keyed by type id.
   */
  public static void injectTypeHelper(MiscellaneousDao instance, DatabaseTypeCodes typeHelper) {
    instance.typeHelper = typeHelper;
  }
}
