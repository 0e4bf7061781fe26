package com.ixlevio.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixlevio.accesscontrol.model.PermissionsDao
import com.ixlevio.alertsAndSubscriptions.model.AlertsDao
import com.ixlevio.notification.model.NotificationEventDao
import ai.InAppCampaignRepository

/**
 * Bumping the version with no migration wipes all cached tables, because the builder falls back to
 * a destructive migration.
 * The network callbacks (on the main thread) read and clear the tables directly.
 */
@Database(entities = arrayOf(com.ixlevio.accesscontrol.model.PermissionsData::class, com.ixlevio.notification.model.NotificationEvent::class, com.ixlevio.alertsAndSubscriptions.model.Alert::class), version = 3)
abstract class AppDatabase : RoomDatabase() {
    abstract val permissionsDao: PermissionsDao

    abstract val notificationEventDao: NotificationEventDao

    abstract val alertsDao: AlertsDao

    abstract val secondaryDao: InAppCampaignRepository

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        private val LOCK = Any()

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside stops two threads building two databases.
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "loco_room.db")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build()
    }
}
