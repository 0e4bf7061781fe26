/*
 * Sub-DAOs inherit this insert, and Room generates it for each entity type; one vararg call writes
 * all the models given.
 */
package com.ixlevio.common.base

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Base of the Room DAOs that store whole models: a row with the same key is replaced.
 */
interface BaseRepository<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateData(vararg data: T)
}
