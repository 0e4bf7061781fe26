package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may see and change one kind of record.
 */
data class ReadWritePermissions(
    @SerializedName(value = "read")
    val isReadable: Boolean? = false,

    @SerializedName(value = "write")
    val isWritable: Boolean? = false
)
