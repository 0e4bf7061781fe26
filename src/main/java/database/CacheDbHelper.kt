/*
 * Gives the cache DAOs one shared SQLite file and creates its single miscellaneous table the first
 * time the file is opened.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The SQLite file BaseDao's DAOs work on: one table, miscellaneous, keeping cached models as JSON rows by
 * type_id (see MiscellaneousDao, CacheEntityMapper and DatabaseTypeCodes).
 */
@Singleton
class CacheDbHelper @Inject constructor(context: Context) : SQLiteOpenHelper(context, "loco_cache.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE miscellaneous (id TEXT, type_id INTEGER, data TEXT, createdTime INTEGER, lastUpdatedTime INTEGER)")
    }

    /**
     * At schema version 1 there is no older schema to migrate from.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
