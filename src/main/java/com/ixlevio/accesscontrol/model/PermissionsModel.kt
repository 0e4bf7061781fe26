package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * The user's full permission set, one group per feature.
 */
data class PermissionsModel(
    @SerializedName(value = "all_permissions")
    val allPermissions: AllPermissions? = null
)
