/*
 * Stores and reads PermissionsData rows in the permissions_response table through Room, keyed by
 * type_id. The constructor builds four reusable statements: insert-or-replace, delete by key,
 * update by key and delete-all. Each write method wraps its statement in a transaction that
 * commits only if setTransactionSuccessful runs before endTransaction in the finally block, so any
 * exception rolls the write back. The two read methods bind the int type into a pooled query, read
 * at most the first row, and close the cursor and release the query in finally. Every public
 * method first asserts it is not inside a suspending transaction.
 */
package com.ixlevio.accesscontrol.model;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PermissionsDao_Impl implements PermissionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PermissionsData> __insertionAdapterOfPermissionsData;

  private final EntityDeletionOrUpdateAdapter<PermissionsData> __deletionAdapterOfPermissionsData;

  private final EntityDeletionOrUpdateAdapter<PermissionsData> __updateAdapterOfPermissionsData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PermissionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting a row whose type_id already exists replaces the stored
    // row, which gives upsert its behaviour; a null type or data value is bound as SQL NULL.
    this.__insertionAdapterOfPermissionsData = new EntityInsertionAdapter<PermissionsData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `permissions_response` (`type_id`,`permissionsData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermissionsData value) {
        if (value.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getType());
        }
        if (value.getPermissionsData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPermissionsData());
        }
      }
    };
    // Matches on type_id alone, so the permissionsData text of the passed object plays no part in
    // which row is removed.
    this.__deletionAdapterOfPermissionsData = new EntityDeletionOrUpdateAdapter<PermissionsData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `permissions_response` WHERE `type_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermissionsData value) {
        if (value.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getType());
        }
      }
    };
    // getType is bound twice, as the new value at index 1 and as the WHERE key at index 3, so an
    // update can never move a row to another key; OR ABORT stops the statement on a constraint
    // failure.
    this.__updateAdapterOfPermissionsData = new EntityDeletionOrUpdateAdapter<PermissionsData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `permissions_response` SET `type_id` = ?,`permissionsData` = ? WHERE `type_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermissionsData value) {
        if (value.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getType());
        }
        if (value.getPermissionsData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPermissionsData());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getType());
        }
      }
    };
    // Compiled once and shared between calls, so each acquire must be paired with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM permissions_response";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because the only columns are an Integer and a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void upsert(final PermissionsData... permissionsData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so if any insert throws, none of them are kept.
      __insertionAdapterOfPermissionsData.insert(permissionsData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PermissionsData permissionsData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this type_id, nothing is deleted and no error is raised.
      __deletionAdapterOfPermissionsData.handle(permissionsData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePermissionsData(final PermissionsData... permissionsData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is updated in turn; an object whose type_id matches no row changes nothing.
      __updateAdapterOfPermissionsData.handleMultiple(permissionsData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns to the shared slot even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PermissionsData getPermissionsByType(final int type) {
    final String _sql = "SELECT * FROM permissions_response WHERE type_id = ?";
    // Reserves one bind slot from Room's query pool; it must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor without copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfPermissionsData = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionsData");
      final PermissionsData _result;
      // Only the first matching row is read; for a type with no row, for example 3, the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpType;
        // The isNull check keeps a NULL column as a null Integer, where getInt alone would give 0.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpPermissionsData;
        if (_cursor.isNull(_cursorIndexOfPermissionsData)) {
          _tmpPermissionsData = null;
        } else {
          _tmpPermissionsData = _cursor.getString(_cursorIndexOfPermissionsData);
        }
        _result = new PermissionsData(_tmpType,_tmpPermissionsData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isPermissionExistByType(final int type) {
    final String _sql = "SELECT * FROM permissions_response WHERE type_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Returns true when the first row's column 0 holds a nonzero integer, and false when no row
      // matches.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
