/*
 * Room generates the implementation. Inserts replace any row with the same primary key, and the
 * LiveData queries emit again whenever alerts_report changes. The plain-return queries run on the
 * calling thread, which Room refuses on the main thread unless the database allows it.
 */
package com.ixlevio.alertsAndSubscriptions.model;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * The cached alert report rows (alerts_report).
 */
@Dao
public interface AlertsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateData(Alert... data);

    /**
     * Rows are matched by primary key, so an alert with no stored row changes nothing.
     */
    @Update
    void updateData(Alert... data);

    @Delete
    void deleteData(Alert data);

    @Query("DELETE FROM alerts_report")
    void deleteAllData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllData(List<Alert> alerts);

    @Query("SELECT * FROM alerts_report")
    LiveData<List<Alert>> getAllData();

    /** The alert with the id, or null. */
    default Object getDataById(Long data) {
        return getDataById_2(data);
    }

    /**
     * Highest alertCount comes first, and equal counts come back in no fixed order.
     */
    @Query("SELECT * FROM alerts_report ORDER BY (alertCount) DESC")
    LiveData<List<Alert>> getAlertsDataInDescendingOrder();

    @Query("SELECT * FROM alerts_report WHERE alert_id = ?")
    Alert getDataById_2(Long id);

    /**
     * True once the table holds at least one row; an empty table gives false.
     */
    @Query("SELECT EXISTS(SELECT * FROM alerts_report)")
    boolean doesTableExists();
}
