/*
 * Gives data-access subclasses a database handle that is re-injected when closed, a transaction
 * wrapper and a raw-query helper that passes cursors to the injected mapper. runInTransaction
 * commits only when the supplier returns normally; any exception is swallowed and the transaction
 * ends uncommitted.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.callbacks.ResultCallback;
import callback.ValueSupplier;
import app.di.AppComponentHolder;
import app.ui.CursorMapper;
import javax.inject.Inject;

public class BaseDao {

    @Inject
    protected SQLiteDatabase database;
    @Inject
    protected CursorMapper cursorMapper;

    /**
     * Returns the supplier's value on success and 0 when it throws, so a failure reads the same as
     * a supplier that returned 0.
     */
    public long runInTransaction(ValueSupplier<Long> process) {
        long retVal = 0;
        try {
            getDatabase().beginTransaction();
            retVal = process.get();
            getDatabase().setTransactionSuccessful();
        } catch (Exception ex) {
            // the transaction is ended below without being marked successful
        } finally {
            try {
                getDatabase().endTransaction();
            } catch (Exception ex) {
                ex.toString();
            }
        }
        return retVal;
    }

    /**
     * When the held connection is closed, injection is re-run on this object before returning the
     * database field.
     */
    public SQLiteDatabase getDatabase() {
        if (!database.isOpen()) {
            AppComponentHolder.getInstance().getAppComponent().inject(this);
        }
        return database;
    }

    /**
     * The SQL is run with no selection arguments; an IllegalStateException from the query or the
     * mapper is swallowed, so the callback may never run.
     */
    public void query(String sql, ResultCallback<Cursor> callback) {
        try {
            Cursor cursor = getDatabase().rawQuery(sql, null);
            cursorMapper.readCursor(cursor, callback);
        } catch (IllegalStateException e) {
            e.toString();
        }
    }
}
