package database;

import android.database.sqlite.SQLiteDatabase;

import dagger.MembersInjector;
import app.ui.CursorMapper;

public final class BaseDaoMembersInjector implements MembersInjector<BaseDao> {
  /**
   * Sets the field directly, so it must run before any query on the instance.
   */
  public static void injectCursorMapper(BaseDao instance, CursorMapper cursorMapper) {
    instance.cursorMapper = cursorMapper;
  }

  /**
   * getDatabase dereferences this field, so it must not be left null.
   */
  public static void injectDatabase(BaseDao instance, SQLiteDatabase database) {
    instance.database = database;
  }
}
