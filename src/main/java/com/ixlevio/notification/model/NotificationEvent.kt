/*
 * Room entity for pending notification events. ts and uniqueId sit in the class body, so the
 * data-class equals, hashCode and copy ignore them.
 */
package com.ixlevio.notification.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What happened to a push notification ([state], e.g. opened), stored until it is reported to the
 * server. [ts] is when it happened; [uniqueId] 0 lets the database assign the row key.
 */
@Entity(tableName = "notification_events")
data class NotificationEvent(
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "state") val state: Int?,
    @ColumnInfo(name = "failure_reason") val failure_reason: String?
) {
    /**
     * copy() builds a new instance, so the copy takes the current time rather than this one's.
     */
    @ColumnInfo(name = "ts")
    var ts: Long = System.currentTimeMillis()

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uniqueId")
    var uniqueId: Int = 0
}
