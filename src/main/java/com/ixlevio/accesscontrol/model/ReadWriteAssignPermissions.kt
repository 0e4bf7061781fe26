package com.ixlevio.accesscontrol.model

import com.google.gson.annotations.SerializedName

/**
 * Read and write flags of a kind of record that can also be assigned to vehicles (drivers,
 * consigners).
 */
data class ReadWriteAssignPermissions(
    @SerializedName(value = "read")
    val isReadable: Boolean? = false,

    @SerializedName(value = "write")
    val isWritable: Boolean? = false,

    @SerializedName(value = "assign")
    val isAssignable: Boolean? = false
)
