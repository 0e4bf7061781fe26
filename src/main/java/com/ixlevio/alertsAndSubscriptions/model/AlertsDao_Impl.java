/*
 * Stores Alert objects in the alerts_report table through Room and reads them back, either once on
 * the calling thread or as LiveData lists that query again whenever the table changes. The
 * constructor builds three statement adapters and one shared delete-all statement against a single
 * RoomDatabase, and every later call reuses them. Each write method opens its own transaction,
 * marks it successful only after the statement has run, and ends it in a finally block, so an
 * exception rolls that transaction back. Reads map each row back by column name. They turn 0/1
 * integers into Booleans and rebuild the primary, secondary and cta columns into an
 * AlertEmptyState.
 */
package com.ixlevio.alertsAndSubscriptions.model;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements AlertsDao with hand-written SQL and explicit binding and cursor reading. This means
 * the column order in each query string, the placeholder indexes in each bind method and the Alert
 * constructor arguments must all be kept in step by hand.
 */
public final class AlertsDao_Impl implements AlertsDao {
  /**
   * The one database that every adapter, shared statement and query here runs against; it also
   * supplies the invalidation tracker that drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Binds all fourteen stored columns of an Alert to the INSERT OR REPLACE statement, used by both
   * insertOrUpdateData and insertAllData.
   */
  private final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  /**
   * Deletes by alert_id alone, so only the key of the passed Alert matters and its other fields
   * are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;

  /**
   * Rewrites every column of the row whose alert_id matches the Alert's own id, used by
   * updateData.
   */
  private final EntityDeletionOrUpdateAdapter<Alert> __updateAdapterOfAlert;

  /**
   * A reusable DELETE with no arguments; it must be acquired and released around each use, as
   * deleteAllData does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  /**
   * Only builds the statement objects; no SQL runs here, and the query text of each adapter is
   * read later when its statement is first prepared.
   */
  public AlertsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binding order below follows the column list in createQuery: id, name, kind, epoch,
    // sub-category, description, three flags, count, expiry time, then the three empty-state
    // texts.
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row with an existing alert_id is deleted and reinserted, not
        // merged. Columns left null in the new Alert overwrite stored values with NULL. The 14
        // placeholders are bound by index in bind, so the column list and the binding order must
        // change together.
        return "INSERT OR REPLACE INTO `alerts_report` (`alert_id`,`alert_name`,`kind`,`latest_alert_epoch`,`sub_category`,`description`,`is_sensor_based`,`is_configurable`,`is_configurations_present`,`alertCount`,`dataExpiryTime`,`primary`,`secondary`,`cta`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every nullable field is checked first and bound as SQL NULL when absent, because the typed
      // bind calls take values, not nulls.
      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        // A null id is stored as NULL rather than a number; what the table then does with it
        // depends on its schema, not on this code.
        if (value.getAlertId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAlertId());
        }
        if (value.getAlertName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlertName());
        }
        if (value.getAlertKind() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlertKind());
        }
        if (value.getLatestAlertEpoch() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLatestAlertEpoch());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // Nullable Booleans become 1, 0 or NULL, so a stored flag keeps three states; for example
        // Boolean.TRUE is bound as 1 and a null flag as NULL.
        final Integer _tmp;
        if(value.isSensorBased() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSensorBased() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if(value.isConfigurable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isConfigurable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if(value.isConfigurationsPresent() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isConfigurationsPresent() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // alertCount is nullable and keeps NULL in the table, which matters for the
        // descending-count query, where NULL rows sort last.
        if (value.getAlertCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAlertCount());
        }
        // dataExpiryTime is bound without a null branch, so it is always written as a number and
        // read back with getLong.
        stmt.bindLong(11, value.getDataExpiryTime());
        // The empty-state object is flattened into columns 12 to 14. A null object writes three
        // NULLs, which the readers below map back to a null AlertEmptyState.
        final AlertEmptyState _tmpEmptyStateDescriptions = value.getEmptyStateDescriptions();
        if (_tmpEmptyStateDescriptions != null) {
          if (_tmpEmptyStateDescriptions.getPrimary() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpEmptyStateDescriptions.getPrimary());
          }
          if (_tmpEmptyStateDescriptions.getSecondary() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpEmptyStateDescriptions.getSecondary());
          }
          if (_tmpEmptyStateDescriptions.getCta() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEmptyStateDescriptions.getCta());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // Removes at most the rows whose alert_id equals the passed Alert's id; a null id binds NULL,
    // and alert_id = NULL matches no row in SQL.
    this.__deletionAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alerts_report` WHERE `alert_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        // Placeholder 1 is the WHERE key, the only value this statement needs.
        if (value.getAlertId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAlertId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint failure abort this statement with an error. The SET list
    // has fourteen placeholders and the WHERE key is a fifteenth, bound last.
    this.__updateAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `alerts_report` SET `alert_id` = ?,`alert_name` = ?,`kind` = ?,`latest_alert_epoch` = ?,`sub_category` = ?,`description` = ?,`is_sensor_based` = ?,`is_configurable` = ?,`is_configurations_present` = ?,`alertCount` = ?,`dataExpiryTime` = ?,`primary` = ?,`secondary` = ?,`cta` = ? WHERE `alert_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        // Indexes 1 to 14 mirror the insertion bind exactly; if a column is added, both bind
        // methods and both column lists have to change together.
        if (value.getAlertId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAlertId());
        }
        if (value.getAlertName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlertName());
        }
        if (value.getAlertKind() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlertKind());
        }
        if (value.getLatestAlertEpoch() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLatestAlertEpoch());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        final Integer _tmp;
        if(value.isSensorBased() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSensorBased() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if(value.isConfigurable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isConfigurable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if(value.isConfigurationsPresent() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isConfigurationsPresent() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getAlertCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAlertCount());
        }
        // As on insert, the expiry time is written unconditionally as a long.
        stmt.bindLong(11, value.getDataExpiryTime());
        // A null empty-state object here clears all three text columns of the existing row to
        // NULL.
        final AlertEmptyState _tmpEmptyStateDescriptions = value.getEmptyStateDescriptions();
        if (_tmpEmptyStateDescriptions != null) {
          if (_tmpEmptyStateDescriptions.getPrimary() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpEmptyStateDescriptions.getPrimary());
          }
          if (_tmpEmptyStateDescriptions.getSecondary() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpEmptyStateDescriptions.getSecondary());
          }
          if (_tmpEmptyStateDescriptions.getCta() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEmptyStateDescriptions.getCta());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Index 15 fills the WHERE clause from the same getAlertId as index 1. The SET on alert_id
        // therefore writes back the id already matched, and an Alert whose id has no row changes
        // nothing.
        if (value.getAlertId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAlertId());
        }
      }
    };
    // Shared so that repeated deleteAllData calls can reuse one compiled statement instead of
    // preparing it again each time.
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM alerts_report";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps directly to a long, an int or a
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts every given Alert in one transaction. If any row fails, the earlier rows of the same
   * call roll back with it, and an empty array commits without writing.
   */
  @Override
  public void insertOrUpdateData(Alert... data) {
    // Room rejects blocking calls while a suspending transaction is active on this thread, and
    // fails here before anything runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlert.insert(data);
      // Only a successful marking lets endTransaction commit; skipping it, as happens when insert
      // throws, makes endTransaction roll back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the UPDATE once per Alert in one transaction. Alerts whose id matches no row update
   * nothing, and that is not an error.
   */
  @Override
  public void updateData(Alert... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlert.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes a single Alert by id inside its own transaction; a missing row simply deletes nothing.
   */
  @Override
  public void deleteData(Alert data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlert.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears every row of alerts_report; the table itself and its schema stay.
   */
  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, so
    // it is never handed to another caller while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE and ignores the affected-row count it returns.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so later
      // calls can still acquire it.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  /**
   * Same as insertOrUpdateData but for a List. Existing ids are replaced whole, and an empty list
   * opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertAllData(List<Alert> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlert.insert(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData that runs the query when observed and again each time alerts_report is
   * invalidated by a write. Each run builds a fresh list, and rows come in whatever order SQLite
   * returns them.
   */
  @Override
  public LiveData<List<Alert>> getAllData() {
    final String _sql = "SELECT * FROM alerts_report";
    // The query has no arguments, so the statement is acquired with zero bind slots and the same
    // statement object is reused by every run of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which writes should trigger a re-query, and
    // false means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"alerts_report"}, false, new Callable<List<Alert>>() {
      @Override
      public List<Alert> call() {
        // No cancellation signal is passed, and false leaves the cursor uncopied, so it is read
        // directly and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than assumed from SELECT *,
          // and a missing column throws here before any row is read.
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
          final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_name");
          final int _cursorIndexOfAlertKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfLatestAlertEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_alert_epoch");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsSensorBased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sensor_based");
          final int _cursorIndexOfIsConfigurable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_configurable");
          final int _cursorIndexOfIsConfigurationsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_configurations_present");
          final int _cursorIndexOfAlertCount = CursorUtil.getColumnIndexOrThrow(_cursor, "alertCount");
          final int _cursorIndexOfDataExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dataExpiryTime");
          final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "primary");
          final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          // getCount sizes the list up front; an empty table yields an empty list, never null.
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alert _item;
            final Long _tmpAlertId;
            if (_cursor.isNull(_cursorIndexOfAlertId)) {
              _tmpAlertId = null;
            } else {
              _tmpAlertId = _cursor.getLong(_cursorIndexOfAlertId);
            }
            final String _tmpAlertName;
            if (_cursor.isNull(_cursorIndexOfAlertName)) {
              _tmpAlertName = null;
            } else {
              _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
            }
            final String _tmpAlertKind;
            if (_cursor.isNull(_cursorIndexOfAlertKind)) {
              _tmpAlertKind = null;
            } else {
              _tmpAlertKind = _cursor.getString(_cursorIndexOfAlertKind);
            }
            final Long _tmpLatestAlertEpoch;
            if (_cursor.isNull(_cursorIndexOfLatestAlertEpoch)) {
              _tmpLatestAlertEpoch = null;
            } else {
              _tmpLatestAlertEpoch = _cursor.getLong(_cursorIndexOfLatestAlertEpoch);
            }
            final String _tmpSubCategory;
            if (_cursor.isNull(_cursorIndexOfSubCategory)) {
              _tmpSubCategory = null;
            } else {
              _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Any non-zero integer reads as true and 0 as false; for example a stored 2 gives
            // Boolean.TRUE, and NULL gives a null Boolean.
            final Boolean _tmpIsSensorBased;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsSensorBased)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsSensorBased);
            }
            if (_tmp == null) {
              _tmpIsSensorBased = null;
            } else {
              _tmpIsSensorBased = _tmp != 0;
            }
            final Boolean _tmpIsConfigurable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsConfigurable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsConfigurable);
            }
            if (_tmp_1 == null) {
              _tmpIsConfigurable = null;
            } else {
              _tmpIsConfigurable = _tmp_1 != 0;
            }
            final Boolean _tmpIsConfigurationsPresent;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsConfigurationsPresent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfigurationsPresent);
            }
            if (_tmp_2 == null) {
              _tmpIsConfigurationsPresent = null;
            } else {
              _tmpIsConfigurationsPresent = _tmp_2 != 0;
            }
            final Long _tmpAlertCount;
            if (_cursor.isNull(_cursorIndexOfAlertCount)) {
              _tmpAlertCount = null;
            } else {
              _tmpAlertCount = _cursor.getLong(_cursorIndexOfAlertCount);
            }
            final AlertEmptyState _tmpEmptyStateDescriptions;
            // The AlertEmptyState is built only when at least one of its three columns is
            // non-null. An Alert saved with an empty state whose texts were all null therefore
            // reads back with a null empty state instead.
            if (!(_cursor.isNull(_cursorIndexOfPrimary) && _cursor.isNull(_cursorIndexOfSecondary) && _cursor.isNull(_cursorIndexOfCta))) {
              final String _tmpPrimary;
              if (_cursor.isNull(_cursorIndexOfPrimary)) {
                _tmpPrimary = null;
              } else {
                _tmpPrimary = _cursor.getString(_cursorIndexOfPrimary);
              }
              final String _tmpSecondary;
              if (_cursor.isNull(_cursorIndexOfSecondary)) {
                _tmpSecondary = null;
              } else {
                _tmpSecondary = _cursor.getString(_cursorIndexOfSecondary);
              }
              final String _tmpCta;
              if (_cursor.isNull(_cursorIndexOfCta)) {
                _tmpCta = null;
              } else {
                _tmpCta = _cursor.getString(_cursorIndexOfCta);
              }
              _tmpEmptyStateDescriptions = new AlertEmptyState(_tmpPrimary,_tmpSecondary,_tmpCta);
            } else {
              _tmpEmptyStateDescriptions = null;
            }
            // The constructor takes no expiry time, so it is set on the new object right after;
            // dropping the setter call would leave whatever default the Alert class gives it.
            _item = new Alert(_tmpAlertId,_tmpAlertName,_tmpAlertKind,_tmpLatestAlertEpoch,_tmpSubCategory,_tmpDescription,_tmpIsSensorBased,_tmpIsConfigurable,_tmpIsConfigurationsPresent,_tmpEmptyStateDescriptions,_tmpAlertCount);
            final long _tmpDataExpiryTime;
            _tmpDataExpiryTime = _cursor.getLong(_cursorIndexOfDataExpiryTime);
            _item.setDataExpiryTime(_tmpDataExpiryTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is finalized, because every invalidation
      // re-runs call with the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Delegates to getDataById_2 and returns its Alert or null typed as Object, so callers must cast
   * the result.
   */
  @Override
  public Object getDataById(Long data) {
    return getDataById_2(data);
  }

  /**
   * Like getAllData but ordered by alertCount from highest to lowest. In SQLite, NULL counts sort
   * after all numbers in descending order, and rows with equal counts have no set order.
   */
  @Override
  public LiveData<List<Alert>> getAlertsDataInDescendingOrder() {
    // The parentheses around alertCount only group the expression; the sort works the same without
    // them.
    final String _sql = "SELECT * FROM alerts_report ORDER BY (alertCount) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"alerts_report"}, false, new Callable<List<Alert>>() {
      @Override
      public List<Alert> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
          final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_name");
          final int _cursorIndexOfAlertKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfLatestAlertEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_alert_epoch");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsSensorBased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sensor_based");
          final int _cursorIndexOfIsConfigurable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_configurable");
          final int _cursorIndexOfIsConfigurationsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_configurations_present");
          final int _cursorIndexOfAlertCount = CursorUtil.getColumnIndexOrThrow(_cursor, "alertCount");
          final int _cursorIndexOfDataExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dataExpiryTime");
          final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "primary");
          final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
          final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alert _item;
            final Long _tmpAlertId;
            if (_cursor.isNull(_cursorIndexOfAlertId)) {
              _tmpAlertId = null;
            } else {
              _tmpAlertId = _cursor.getLong(_cursorIndexOfAlertId);
            }
            final String _tmpAlertName;
            if (_cursor.isNull(_cursorIndexOfAlertName)) {
              _tmpAlertName = null;
            } else {
              _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
            }
            final String _tmpAlertKind;
            if (_cursor.isNull(_cursorIndexOfAlertKind)) {
              _tmpAlertKind = null;
            } else {
              _tmpAlertKind = _cursor.getString(_cursorIndexOfAlertKind);
            }
            final Long _tmpLatestAlertEpoch;
            if (_cursor.isNull(_cursorIndexOfLatestAlertEpoch)) {
              _tmpLatestAlertEpoch = null;
            } else {
              _tmpLatestAlertEpoch = _cursor.getLong(_cursorIndexOfLatestAlertEpoch);
            }
            final String _tmpSubCategory;
            if (_cursor.isNull(_cursorIndexOfSubCategory)) {
              _tmpSubCategory = null;
            } else {
              _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpIsSensorBased;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsSensorBased)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsSensorBased);
            }
            if (_tmp == null) {
              _tmpIsSensorBased = null;
            } else {
              _tmpIsSensorBased = _tmp != 0;
            }
            final Boolean _tmpIsConfigurable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsConfigurable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsConfigurable);
            }
            if (_tmp_1 == null) {
              _tmpIsConfigurable = null;
            } else {
              _tmpIsConfigurable = _tmp_1 != 0;
            }
            final Boolean _tmpIsConfigurationsPresent;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsConfigurationsPresent)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfigurationsPresent);
            }
            if (_tmp_2 == null) {
              _tmpIsConfigurationsPresent = null;
            } else {
              _tmpIsConfigurationsPresent = _tmp_2 != 0;
            }
            final Long _tmpAlertCount;
            if (_cursor.isNull(_cursorIndexOfAlertCount)) {
              _tmpAlertCount = null;
            } else {
              _tmpAlertCount = _cursor.getLong(_cursorIndexOfAlertCount);
            }
            final AlertEmptyState _tmpEmptyStateDescriptions;
            if (!(_cursor.isNull(_cursorIndexOfPrimary) && _cursor.isNull(_cursorIndexOfSecondary) && _cursor.isNull(_cursorIndexOfCta))) {
              final String _tmpPrimary;
              if (_cursor.isNull(_cursorIndexOfPrimary)) {
                _tmpPrimary = null;
              } else {
                _tmpPrimary = _cursor.getString(_cursorIndexOfPrimary);
              }
              final String _tmpSecondary;
              if (_cursor.isNull(_cursorIndexOfSecondary)) {
                _tmpSecondary = null;
              } else {
                _tmpSecondary = _cursor.getString(_cursorIndexOfSecondary);
              }
              final String _tmpCta;
              if (_cursor.isNull(_cursorIndexOfCta)) {
                _tmpCta = null;
              } else {
                _tmpCta = _cursor.getString(_cursorIndexOfCta);
              }
              _tmpEmptyStateDescriptions = new AlertEmptyState(_tmpPrimary,_tmpSecondary,_tmpCta);
            } else {
              _tmpEmptyStateDescriptions = null;
            }
            // As in getAllData, the expiry time is applied through the setter after construction
            // because the constructor has no parameter for it.
            _item = new Alert(_tmpAlertId,_tmpAlertName,_tmpAlertKind,_tmpLatestAlertEpoch,_tmpSubCategory,_tmpDescription,_tmpIsSensorBased,_tmpIsConfigurable,_tmpIsConfigurationsPresent,_tmpEmptyStateDescriptions,_tmpAlertCount);
            final long _tmpDataExpiryTime;
            _tmpDataExpiryTime = _cursor.getLong(_cursorIndexOfDataExpiryTime);
            _item.setDataExpiryTime(_tmpDataExpiryTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and returns the matching Alert, or null when no row
   * matches. A null id binds NULL, which the equality test never matches, so it also returns null.
   */
  @Override
  public Alert getDataById_2(Long id) {
    final String _sql = "SELECT * FROM alerts_report WHERE alert_id = ?";
    // One bind slot for the id; the statement is released in finally once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
      final int _cursorIndexOfAlertName = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_name");
      final int _cursorIndexOfAlertKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfLatestAlertEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_alert_epoch");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsSensorBased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sensor_based");
      final int _cursorIndexOfIsConfigurable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_configurable");
      final int _cursorIndexOfIsConfigurationsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_configurations_present");
      final int _cursorIndexOfAlertCount = CursorUtil.getColumnIndexOrThrow(_cursor, "alertCount");
      final int _cursorIndexOfDataExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dataExpiryTime");
      final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "primary");
      final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
      final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
      final Alert _result;
      // Only the first row is read; any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        final Long _tmpAlertId;
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _tmpAlertId = null;
        } else {
          _tmpAlertId = _cursor.getLong(_cursorIndexOfAlertId);
        }
        final String _tmpAlertName;
        if (_cursor.isNull(_cursorIndexOfAlertName)) {
          _tmpAlertName = null;
        } else {
          _tmpAlertName = _cursor.getString(_cursorIndexOfAlertName);
        }
        final String _tmpAlertKind;
        if (_cursor.isNull(_cursorIndexOfAlertKind)) {
          _tmpAlertKind = null;
        } else {
          _tmpAlertKind = _cursor.getString(_cursorIndexOfAlertKind);
        }
        final Long _tmpLatestAlertEpoch;
        if (_cursor.isNull(_cursorIndexOfLatestAlertEpoch)) {
          _tmpLatestAlertEpoch = null;
        } else {
          _tmpLatestAlertEpoch = _cursor.getLong(_cursorIndexOfLatestAlertEpoch);
        }
        final String _tmpSubCategory;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSubCategory = null;
        } else {
          _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsSensorBased;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSensorBased)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSensorBased);
        }
        if (_tmp == null) {
          _tmpIsSensorBased = null;
        } else {
          _tmpIsSensorBased = _tmp != 0;
        }
        final Boolean _tmpIsConfigurable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsConfigurable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsConfigurable);
        }
        if (_tmp_1 == null) {
          _tmpIsConfigurable = null;
        } else {
          _tmpIsConfigurable = _tmp_1 != 0;
        }
        final Boolean _tmpIsConfigurationsPresent;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsConfigurationsPresent)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfigurationsPresent);
        }
        if (_tmp_2 == null) {
          _tmpIsConfigurationsPresent = null;
        } else {
          _tmpIsConfigurationsPresent = _tmp_2 != 0;
        }
        final Long _tmpAlertCount;
        if (_cursor.isNull(_cursorIndexOfAlertCount)) {
          _tmpAlertCount = null;
        } else {
          _tmpAlertCount = _cursor.getLong(_cursorIndexOfAlertCount);
        }
        final AlertEmptyState _tmpEmptyStateDescriptions;
        if (!(_cursor.isNull(_cursorIndexOfPrimary) && _cursor.isNull(_cursorIndexOfSecondary) && _cursor.isNull(_cursorIndexOfCta))) {
          final String _tmpPrimary;
          if (_cursor.isNull(_cursorIndexOfPrimary)) {
            _tmpPrimary = null;
          } else {
            _tmpPrimary = _cursor.getString(_cursorIndexOfPrimary);
          }
          final String _tmpSecondary;
          if (_cursor.isNull(_cursorIndexOfSecondary)) {
            _tmpSecondary = null;
          } else {
            _tmpSecondary = _cursor.getString(_cursorIndexOfSecondary);
          }
          final String _tmpCta;
          if (_cursor.isNull(_cursorIndexOfCta)) {
            _tmpCta = null;
          } else {
            _tmpCta = _cursor.getString(_cursorIndexOfCta);
          }
          _tmpEmptyStateDescriptions = new AlertEmptyState(_tmpPrimary,_tmpSecondary,_tmpCta);
        } else {
          _tmpEmptyStateDescriptions = null;
        }
        _result = new Alert(_tmpAlertId,_tmpAlertName,_tmpAlertKind,_tmpLatestAlertEpoch,_tmpSubCategory,_tmpDescription,_tmpIsSensorBased,_tmpIsConfigurable,_tmpIsConfigurationsPresent,_tmpEmptyStateDescriptions,_tmpAlertCount);
        final long _tmpDataExpiryTime;
        _tmpDataExpiryTime = _cursor.getLong(_cursorIndexOfDataExpiryTime);
        // The expiry time is set after construction, as in the list queries.
        _result.setDataExpiryTime(_tmpDataExpiryTime);
      } else {
        // No matching row is reported as null, not as an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, and both happen even if mapping
      // the row throws.
      _statement.release();
    }
  }

  /**
   * Despite its name, this reports whether alerts_report holds at least one row: an empty table
   * gives false, and one or more rows give true.
   */
  @Override
  public boolean doesTableExists() {
    // EXISTS yields a single 0 or 1 column and stops scanning at the first row found.
    final String _sql = "SELECT EXISTS(SELECT * FROM alerts_report)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the EXISTS result, read by position because the expression has no column
        // name to look up.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // EXISTS always returns one row, so this branch only covers a cursor with no first row and
        // reports false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor closes before the statement is released, matching the order used in
      // getDataById_2.
      _statement.release();
    }
  }
}
