/*
 * Stores one row per campaign and reads it back by id. Writes go through a reusable insertion
 * adapter whose INSERT OR REPLACE statement replaces any stored row with the same key, all inside
 * one transaction. Reads use a pooled query whose result is mapped to a model, and the query is
 * always released. Both paths first assert that they are not inside a suspending transaction.
 */
package campaign;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import ai.InAppCampaignDbModel;
import ai.InAppCampaignRepository;

/**
 * Room DAO over the in_app_campaign table: how many sessions showed each campaign and when it was
 * last shown.
 */
public final class InAppCampaignRepository_Impl implements InAppCampaignRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InAppCampaignDbModel> __insertionAdapterOfInAppCampaignDbModel;

  public InAppCampaignRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppCampaignDbModel = new EntityInsertionAdapter<InAppCampaignDbModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `in_app_campaign` (`campaign_id`,`no_of_shown_session`,`last_shown_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InAppCampaignDbModel value) {
        // A null campaign id is bound as SQL NULL instead of being unboxed.
        if (value.getCampaignId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCampaignId());
        }
        stmt.bindLong(2, value.getNoOfShownSession());
        stmt.bindLong(3, value.getLastShownAt());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrUpdateData(InAppCampaignDbModel... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInAppCampaignDbModel.insert(data);
      // Marking success commits every row passed. If one insert throws, endTransaction runs
      // without that mark and none of the rows are kept.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InAppCampaignDbModel getDataById(Long id) {
    final String _sql = "SELECT * FROM in_app_campaign WHERE campaign_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and campaign_id = NULL is never true in SQL, so the lookup returns
    // null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a table missing one of them throws instead of reading the
      // wrong column.
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
      final int _cursorIndexOfNoOfShownSession = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_shown_session");
      final int _cursorIndexOfLastShownAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_shown_at");
      final InAppCampaignDbModel _result;
      // Only the first matching row is read, and no matching row gives null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getInt(_cursorIndexOfCampaignId);
        }
        _result = new InAppCampaignDbModel(_tmpCampaignId, _cursor.getInt(_cursorIndexOfNoOfShownSession),
            _cursor.getLong(_cursorIndexOfLastShownAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
