package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * Which landing tabs the user may open, and whether the user may write at all. A null flag means
 * the server did not send it.
 */
data class NavigationTabsPermissionsModel(
    @SerializedName(value = "vehicles")
    val vehicles: Boolean? = null,

    @SerializedName(value = "documents")
    val documents: Boolean? = null,

    @SerializedName(value = "maintenance")
    val maintenance: Boolean? = null,

    @SerializedName(value = "vahan_tab")
    val vahanTab: Boolean? = null,

    @SerializedName(value = "is_writable")
    val isWritable: Boolean? = null
)
