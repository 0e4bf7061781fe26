/*
 * Room implements each method from its annotation, and the lookups select rows by type_id.
 */
package com.ixlevio.accesscontrol.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * The stored permissions replies, one row per permission type.
 */
@Dao
public interface PermissionsDao {
    /**
     * A row whose key is already stored is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsert(PermissionsData... permissionsData);

    @Delete
    void delete(PermissionsData permissionsData);

    @Update
    void updatePermissionsData(PermissionsData... permissionsData);

    /**
     * Clears every stored permissions row at once.
     */
    @Query("DELETE FROM permissions_response")
    void deleteAll();

    /**
     * Returns null when no row has this type.
     */
    @Query("SELECT * FROM permissions_response WHERE type_id = ?")
    PermissionsData getPermissionsByType(int type);

    @Query("SELECT * FROM permissions_response WHERE type_id = ?")
    boolean isPermissionExistByType(int type);
}
