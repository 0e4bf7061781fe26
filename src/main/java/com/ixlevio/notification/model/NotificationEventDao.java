/*
 * Room DAO over notification_events. Rows go in as batches, come out all at once or by time, and
 * are removed one at a time or all together.
 */
package com.ixlevio.notification.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Notification events waiting to be reported.
 */
@Dao
public interface NotificationEventDao {
    @Insert
    void insertAll(NotificationEvent... notificationEvents);

    /**
     * Delete and update match rows by uniqueId, so an event still holding 0 matches no row.
     */
    @Delete
    void delete(NotificationEvent notificationEvent);

    @Update
    void updateNotificationEvent(NotificationEvent... notificationEvents);

    @Query("DELETE FROM notification_events")
    void deleteAll();

    @Query("SELECT * FROM notification_events WHERE ts > ?")
    NotificationEvent findByTime(long timeStamp);

    @Query("SELECT * FROM notification_events")
    List<NotificationEvent> getAll();
}
