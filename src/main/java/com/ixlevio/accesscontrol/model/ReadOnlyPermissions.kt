package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may see one kind of record that is never edited in the app.
 */
data class ReadOnlyPermissions(
    @SerializedName(value = "read")
    val isReadable: Boolean? = false
)
