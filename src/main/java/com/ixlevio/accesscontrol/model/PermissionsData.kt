package com.ixlevio.accesscontrol.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored permissions reply: [type] 1 holds the navigation-tab permissions and 2 all
 * permissions, each as the reply's JSON.
 */
@Entity(tableName = "permissions_response")
data class PermissionsData(
    @PrimaryKey @ColumnInfo(name = "type_id") val type: Int?,
    @ColumnInfo(name = "permissionsData") val permissionsData: String?
)
