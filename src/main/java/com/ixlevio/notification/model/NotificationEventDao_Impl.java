/*
 * Room-backed implementation of NotificationEventDao over the notification_events table. The
 * constructor builds insertion, deletion and update adapters plus a shared DELETE statement, each
 * binding NotificationEvent fields to numbered placeholders. Each write method runs inside a
 * transaction that commits only once setTransactionSuccessful is reached, so an exception rolls
 * back the whole batch. The two reads map cursor rows back to NotificationEvent objects, and
 * deletes and updates find rows by uniqueId.
 */
package com.ixlevio.notification.model;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class NotificationEventDao_Impl implements NotificationEventDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<NotificationEvent> __insertionAdapterOfNotificationEvent;

    private final EntityDeletionOrUpdateAdapter<NotificationEvent> __deletionAdapterOfNotificationEvent;

    private final EntityDeletionOrUpdateAdapter<NotificationEvent> __updateAdapterOfNotificationEvent;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public NotificationEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationEvent = new EntityInsertionAdapter<NotificationEvent>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT throws on a constraint conflict, which undoes the whole batch in
                // insertAll. uniqueId goes through nullif(?, 0), so a uniqueId of 0 is written as
                // NULL while 7 is written as 7.
                return "INSERT OR ABORT INTO `notification_events` (`id`,`state`,`failure_reason`,`ts`,`uniqueId`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
                // Positions 1 to 5 follow the column list above; state and failure_reason are
                // bound as SQL NULL when they are null.
                stmt.bindLong(1, value.getId());
                if (value.getState() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getState());
                }
                if (value.getFailure_reason() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFailure_reason());
                }
                stmt.bindLong(4, value.getTs());
                stmt.bindLong(5, value.getUniqueId());
            }
        };
        this.__deletionAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
            @Override
            public String createQuery() {
                // Only uniqueId is bound, so any two objects with the same uniqueId delete the
                // same row, whatever their other fields hold.
                return "DELETE FROM `notification_events` WHERE `uniqueId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
                stmt.bindLong(1, value.getUniqueId());
            }
        };
        this.__updateAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
            @Override
            public String createQuery() {
                // uniqueId appears twice: placeholder 5 sets it and placeholder 6 selects the row.
                // Both receive the object's current uniqueId, so an update never moves a row to a
                // different key.
                return "UPDATE OR ABORT `notification_events` SET `id` = ?,`state` = ?,`failure_reason` = ?,`ts` = ?,`uniqueId` = ? WHERE `uniqueId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
                stmt.bindLong(1, value.getId());
                if (value.getState() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getState());
                }
                if (value.getFailure_reason() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFailure_reason());
                }
                stmt.bindLong(4, value.getTs());
                stmt.bindLong(5, value.getUniqueId());
                stmt.bindLong(6, value.getUniqueId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row and takes no parameters, so one compiled statement can be
                // shared across calls.
                return "DELETE FROM notification_events";
            }
        };
    }

    @Override
    public void insertAll(NotificationEvent... notificationEvents) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts the events in order; a failure partway leaves none of them stored because
            // the transaction is never marked successful.
            __insertionAdapterOfNotificationEvent.insert(notificationEvents);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(NotificationEvent notificationEvent) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE for this one event; a uniqueId with no matching row changes nothing
            // and raises no error.
            __deletionAdapterOfNotificationEvent.handle(notificationEvent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateNotificationEvent(NotificationEvent... notificationEvents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each event is updated by its own uniqueId, and events with no matching row are
            // skipped. OR ABORT makes a constraint conflict roll back all of them.
            __updateAdapterOfNotificationEvent.handleMultiple(notificationEvents);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement is
        // returned even when the delete throws.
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
    public NotificationEvent findByTime(long timeStamp) {
        // The comparison is strict, so an event whose ts equals timeStamp is not matched.
        final java.lang.String _sql = "SELECT * FROM notification_events WHERE ts > ?";
        // Pooled query object sized for one bound argument; the finally block below releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timeStamp);
        __db.assertNotSuspendingTransaction();
        NotificationEvent _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is missing from the result, so a missing
            // column fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            // Only the first row is read, and no match returns null. With no ORDER BY, which of
            // several matches comes first depends on SQLite's scan order.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getInt(_cursorIndexOfState);
                }
                final String _tmpFailure_reason;
                if (_cursor.isNull(_cursorIndexOfFailureReason)) {
                    _tmpFailure_reason = null;
                } else {
                    _tmpFailure_reason = _cursor.getString(_cursorIndexOfFailureReason);
                }
                // The constructor takes id, state and failure reason; ts and uniqueId are set
                // afterwards through setters.
                _result = new NotificationEvent(_tmpId,_tmpState,_tmpFailure_reason);
                _result.setTs(_cursor.getLong(_cursorIndexOfTs));
                _result.setUniqueId(_cursor.getInt(_cursorIndexOfUniqueId));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public List<NotificationEvent> getAll() {
        final java.lang.String _sql = "SELECT * FROM notification_events";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            // Presized to the row count, so an empty table yields an empty list, never null.
            final List<NotificationEvent> _result = new ArrayList<NotificationEvent>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while(_cursor.moveToNext()) {
                final NotificationEvent _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final Integer _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getInt(_cursorIndexOfState);
                }
                final String _tmpFailure_reason;
                if (_cursor.isNull(_cursorIndexOfFailureReason)) {
                    _tmpFailure_reason = null;
                } else {
                    _tmpFailure_reason = _cursor.getString(_cursorIndexOfFailureReason);
                }
                _item = new NotificationEvent(_tmpId,_tmpState,_tmpFailure_reason);
                _item.setTs(_cursor.getLong(_cursorIndexOfTs));
                _item.setUniqueId(_cursor.getInt(_cursorIndexOfUniqueId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because these queries bind and read only numbers and strings, so no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
