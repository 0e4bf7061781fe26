/*
 * Holds a single nullable manage flag that defaults to false.
 */
package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

data class ManagePermissions(
    @SerializedName(value = "manage")
    val manage: Boolean? = false
)
