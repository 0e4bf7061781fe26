/*
 * Assigns BaseDao's two protected fields from providers. injectMembers sets the cursor mapper
 * first and then the database, taking a fresh value from each provider on every call, and the
 * static setters assign one field directly.
 */
package database;

import javax.inject.Provider;

import android.database.sqlite.SQLiteDatabase;

import dagger.MembersInjector;
import app.ui.CursorMapper;

public final class BaseDaoMembersInjector implements MembersInjector<BaseDao> {
  private final Provider<CursorMapper> cursorMapperProvider;
  private final Provider<SQLiteDatabase> databaseProvider;

  public BaseDaoMembersInjector(Provider<CursorMapper> cursorMapperProvider, Provider<SQLiteDatabase> databaseProvider) {
    this.cursorMapperProvider = cursorMapperProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(BaseDao instance) {
    injectCursorMapper(instance, cursorMapperProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectCursorMapper(BaseDao instance, CursorMapper cursorMapper) {
    instance.cursorMapper = cursorMapper;
  }

  /**
   * Used alone, this replaces the handle without touching cursorMapper.
   */
  public static void injectDatabase(BaseDao instance, SQLiteDatabase database) {
    instance.database = database;
  }
}
